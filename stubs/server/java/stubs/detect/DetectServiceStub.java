package stubs.detect;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the detect service (the real one can't be had here). It listens on 127.0.0.1:80,
 * where http://api.detect.example/corekey/ points once that name resolves to loopback (the
 * hosts file stubs/detect/hosts, given to the JVM as -Djdk.net.hosts.file). It checks appsig,
 * the MD5 of "<secret>&appkey=..&nonce=..&mi=..&timestamp=..", and refuses a wrong one with
 * HTTP 403; it reads the multipart part "rect" (left, top, width, height as 32-bit ints, each
 * word's bytes reversed) and answers 95 points spread evenly over the rect, a 10 x 10 grid less
 * its last five, as 190 floats in the same byte order.
 */
public class DetectServiceStub {

	public static final int PORT = 80;
	private final HttpServer mServer;
	private final String mSecret;

	public DetectServiceStub(String secret) throws IOException {
		mSecret = secret;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		mServer.createContext("/corekey/", this::handle);
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	// the floats the service answers for a rect
	public static float[] points(int left, int top, int width, int height) {
		float[] data = new float[190];
		for (int i = 0; i < 95; i++) {
			data[i * 2] = left + width * (i % 10) / 9f;
			data[i * 2 + 1] = top + height * (i / 10) / 9f;
		}
		return data;
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		Map<String, String> query = new LinkedHashMap<>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String signed = "appkey=" + query.get("appkey") + "&nonce=" + query.get("nonce") + "&mi="
				+ query.get("mi") + "&timestamp=" + query.get("timestamp");
		byte[] rect = rectPart(body, ex.getRequestHeaders().getFirst("Content-Type"));
		if (!md5(mSecret + "&" + signed).equals(query.get("appsig")) || rect == null) {
			ex.sendResponseHeaders(rect == null ? 400 : 403, -1);
			ex.close();
			return;
		}
		ByteBuffer in = ByteBuffer.wrap(rect).order(ByteOrder.LITTLE_ENDIAN);
		float[] data = points(in.getInt(), in.getInt(), in.getInt(), in.getInt());
		ByteBuffer out = ByteBuffer.allocate(data.length * 4).order(ByteOrder.LITTLE_ENDIAN);
		out.asFloatBuffer().put(data);
		ex.sendResponseHeaders(200, out.capacity());
		ex.getResponseBody().write(out.array());
		ex.close();
	}

	// the 16 bytes of the multipart part named "rect", or null
	private static byte[] rectPart(byte[] body, String contentType) {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int part = text.indexOf("name=\"rect\"");
		int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
		if (start < 0 || start + 4 + 16 > body.length) {
			return null;
		}
		byte[] rect = new byte[16];
		System.arraycopy(body, start + 4, rect, 0, 16);
		return rect;
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
