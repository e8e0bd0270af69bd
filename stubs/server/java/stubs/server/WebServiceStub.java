/*
 * Each /api request goes through handle, which takes the request code from the path, parses the
 * body as JSON (a non-object counts as empty), and calls answer while holding the instance lock,
 * so the public maps and lists are only changed by one request at a time. Any exception on the
 * way, such as a non-numeric code or bad JSON, turns into code -201, and a code answer does not
 * know gives -202. A purchase takes three calls in order: 201 records an order under a fresh trade
 * number, 202 signs that order with the server's RSA key, and 203 checks the pay answer's
 * signature against SecurePayService.publicKey() and then the server's own signature before adding
 * the module to the buyer's purchases once. Code 204 then lists those purchases as a comma-joined
 * string. Calls that need a signed-in user find the account by id and token in both the email and
 * SNS maps, and answer -308 when neither matches.
 */
package stubs.server;

import com.alipay.android.app.SecurePayService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's web service (the real one can't be had here). A small HTTP server on
 * 127.0.0.1: POST /api/<request code> with the client's JSON parameters; it answers JSON with the
 * result in "app_res_code" and "code". It keeps accounts (salted password hashes, tokens), SNS
 * accounts, orders with RSA-signed order strings, purchases, launch and note-track reports,
 * profiles and feedback, and answers from that state. GET /download/<name> serves a small file
 * for the update download. It also stands in for the app recommendation site: over HTTPS on
 * 127.0.0.2:443, where www.notes-recommend.example points once that name resolves to loopback
 * (stubs/detect/hosts), it serves /app/recommend.html, a page listing a few apps, and their APKs,
 * with the certificate in stubs/server/recommend.p12 (which the test JVM trusts).
 * A payment is verified by the secure-pay stand-in's signature over its answer and by the
 * server's own signature over the order. Run it alone with main(): it listens until the process
 * ends (port 443 needs root).
 */
public class WebServiceStub {

	public static final int PORT = 18080;
	public static final String RECOMMEND_HOST = "127.0.0.2";
	private static final String KEYSTORE = "stubs/server/recommend.p12";
	private static final char[] KEYSTORE_PASSWORD = "recommend".toCharArray();
	public static final String[][] RECOMMENDED_APPS = { { "ScanNotes.apk", "扫描笔记" },
			{ "CardBook.apk", "名片夹" }, { "PhotoAlbum.apk", "相册" } };
	public static final String REMOVE_LABEL_MODULE = "A209149CAA9A457C828FFDB71DFA77EC";
	private static final String MODULE_PRICE = "6.00";

	private static WebServiceStub sInstance = null;

	public static class Account {
		public String id, email, name, salt, passwordHash, token, sex, city;
		public final List<String> purchases = new ArrayList<>();
	}

	public static class Order {
		String tradeNo, userId, module, fee;
	}

	private final HttpServer mServer;
	private final HttpServer mRecommendServer;
	private final Gson mGson = new Gson();
	private final KeyPair mKeys;
	private int mNextUser = 1000;

	public final Map<String, Account> accounts = new LinkedHashMap<>();
	public final Map<String, Account> snsAccounts = new LinkedHashMap<>();
	public final Map<String, Order> orders = new LinkedHashMap<>();
	public final Map<String, Long> resetRequests = new LinkedHashMap<>();
	public final List<JsonObject> launchReports = new ArrayList<>();
	public final List<JsonObject> noteTracks = new ArrayList<>();
	public final List<String> feedback = new ArrayList<>();
	public String latestVersion = "1.5.1.35";
	public String latestChanges = "";

	private WebServiceStub() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		mKeys = gen.generateKeyPair();
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		mServer.createContext("/api/", this::handle);
		mServer.createContext("/download/", this::download);
		mServer.start();
		HttpsServer recommendServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(RECOMMEND_HOST), 443), 0);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, KEYSTORE_PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		recommendServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		mRecommendServer = recommendServer;
		mRecommendServer.createContext("/app/", this::recommend);
		mRecommendServer.start();
	}

	// starts the server once; later calls return the running one
	public static synchronized WebServiceStub start() throws Exception {
		if (sInstance == null) {
			sInstance = new WebServiceStub();
		}
		return sInstance;
	}

	public static synchronized void stop() {
		if (sInstance != null) {
			sInstance.mServer.stop(0);
			sInstance.mRecommendServer.stop(0);
			sInstance = null;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("web service stand-in on http://127.0.0.1:" + PORT + "/");
	}

	public synchronized Account account(String email) {
		return accounts.get(email);
	}

	private byte[] latestApk() {
		return ("ArcNote " + latestVersion).getBytes(StandardCharsets.UTF_8);
	}

	private void download(HttpExchange ex) throws IOException {
		send(ex, "application/vnd.android.package-archive", latestApk());
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	// the recommendation page and the APKs it links to
	private void recommend(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/app/".length());
		for (String[] app : RECOMMENDED_APPS) {
			if (app[0].equals(name)) {
				send(ex, "application/vnd.android.package-archive", app[1].getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		if (!name.equals("recommend.html")) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>应用推荐</title></head><body><ul>");
		for (String[] app : RECOMMENDED_APPS) {
			page.append("<li><a href=\"/app/").append(app[0]).append("\">").append(app[1]).append("</a></li>");
		}
		send(ex, "text/html; charset=UTF-8", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	private void handle(HttpExchange ex) throws IOException {
		JsonObject reply;
		try {
			int code = Integer.parseInt(ex.getRequestURI().getPath().substring("/api/".length()));
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			JsonElement req = JsonParser.parseString(body.toString(StandardCharsets.UTF_8));
			synchronized (this) {
				reply = answer(code, req.isJsonObject() ? req.getAsJsonObject() : new JsonObject());
			}
		} catch (Exception e) {
			reply = result(-201);
		}
		send(ex, "application/json; charset=UTF-8", mGson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject result(int code) {
		JsonObject o = new JsonObject();
		o.addProperty("app_res_code", String.valueOf(code));
		o.addProperty("code", String.valueOf(code));
		return o;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private JsonObject answer(int code, JsonObject p) throws Exception {
		switch (code) {
		case 1:
			return register(str(p, "email"), str(p, "password"), str(p, "username"));
		case 2:
			return login(str(p, "email"), str(p, "password"));
		case 3:
			return snsLogin("weibo:" + str(p, "uid"), "微博用户");
		case 4:
			return snsLogin("qq:" + str(p, "openid"), "QQ用户");
		case 5:
			return snsLogin("renren:" + str(p, "SNSAccessToekn"), "人人用户");
		case 10:
			return updateProfile(p);
		case 11:
			return userInfo(p);
		case 102:
			return checkUpdate(str(p, "version"));
		case 200:
			feedback.add(str(p, "content"));
			return result(200);
		case 201:
			return orderInfo(str(p, "userid"), str(p, "moduleguid"), str(p, "totalfee"));
		case 202:
			return sign(str(p, "outtradeno"));
		case 203:
			return verify(str(p, "content"));
		case 204:
			return record(str(p, "userid"), str(p, "access_token"));
		case 205:
			return modules();
		case 206:
			return forgetPassword(str(p, "email"));
		case 207:
			launchReports.add(p);
			return result(200);
		case 208:
			noteTracks.add(p);
			return result(200);
		default:
			return result(-202);
		}
	}

	private static String hash(String salt, String password) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256")
				.digest((salt + password).getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(d);
	}

	private Account newAccount(String email, String name) {
		Account a = new Account();
		a.id = String.valueOf(mNextUser++);
		a.email = email;
		a.name = name;
		a.token = UUID.randomUUID().toString().replace("-", "");
		return a;
	}

	private JsonObject signedIn(Account a) {
		JsonObject o = result(200);
		o.addProperty("userid", a.id);
		o.addProperty("access_token", a.token);
		o.addProperty("nickname", a.name);
		return o;
	}

	public JsonObject register(String email, String password, String name) throws Exception {
		if (email == null || !email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
			return result(-203);
		}
		if (accounts.containsKey(email)) {
			return result(-204);
		}
		if (password == null || password.isEmpty()) {
			return result(-205);
		}
		Account a = newAccount(email, name);
		a.salt = UUID.randomUUID().toString();
		a.passwordHash = hash(a.salt, password);
		accounts.put(email, a);
		return signedIn(a);
	}

	private JsonObject login(String email, String password) throws Exception {
		Account a = email == null ? null : accounts.get(email);
		if (a == null) {
			return result(-208);
		}
		if (password == null || !a.passwordHash.equals(hash(a.salt, password))) {
			return result(-213);
		}
		return signedIn(a);
	}

	private JsonObject snsLogin(String snsKey, String namePrefix) {
		Account a = snsAccounts.get(snsKey);
		if (a == null) {
			a = newAccount(null, null);
			a.name = namePrefix + a.id;
			snsAccounts.put(snsKey, a);
		}
		return signedIn(a);
	}

	// the account of a user id and its token, or null
	private Account byToken(String userId, String token) {
		for (Account a : accounts.values()) {
			if (a.id.equals(userId) && a.token.equals(token)) {
				return a;
			}
		}
		for (Account a : snsAccounts.values()) {
			if (a.id.equals(userId) && a.token.equals(token)) {
				return a;
			}
		}
		return null;
	}

	private Account byId(String userId) {
		for (Account a : accounts.values()) {
			if (a.id.equals(userId)) {
				return a;
			}
		}
		for (Account a : snsAccounts.values()) {
			if (a.id.equals(userId)) {
				return a;
			}
		}
		return null;
	}

	private JsonObject forgetPassword(String email) {
		if (email == null || !accounts.containsKey(email)) {
			return result(-208);
		}
		resetRequests.put(email, System.currentTimeMillis());
		return result(1);
	}

	// compares dotted version numbers
	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private JsonObject checkUpdate(String version) throws Exception {
		JsonObject o = result(200);
		boolean newer = version != null && compareVersion(latestVersion, version) > 0;
		o.addProperty("isnew", newer ? "yes" : "no");
		o.addProperty("version", latestVersion);
		o.addProperty("size", String.valueOf(latestApk().length));
		o.addProperty("updateurl", URLEncoder.encode("http://127.0.0.1:" + PORT + "/download/ArcNote.apk", "UTF-8"));
		JsonArray list = new JsonArray();
		JsonObject fun = new JsonObject();
		fun.addProperty("fun", URLEncoder.encode(latestChanges, "UTF-8"));
		list.add(fun);
		o.add("Lists", list);
		return o;
	}

	private JsonObject modules() {
		JsonObject o = result(200);
		JsonArray list = new JsonArray();
		JsonObject m = new JsonObject();
		m.addProperty("moduleguid", REMOVE_LABEL_MODULE);
		m.addProperty("subject", "去除PDF标签");
		m.addProperty("price", MODULE_PRICE);
		m.addProperty("comment", "导出的PDF不带产品标签");
		list.add(m);
		o.add("list", list);
		return o;
	}

	private JsonObject record(String userId, String token) {
		Account a = byToken(userId, token);
		if (a == null) {
			return result(-308);
		}
		JsonObject o = result(200);
		o.addProperty("moduleguid", String.join(",", a.purchases));
		return o;
	}

	private JsonObject orderInfo(String userId, String module, String fee) {
		if (!REMOVE_LABEL_MODULE.equals(module)) {
			return result(-602);
		}
		if (!MODULE_PRICE.equals(fee)) {
			return result(-600);
		}
		Order order = new Order();
		order.tradeNo = "T" + System.nanoTime();
		order.userId = userId;
		order.module = module;
		order.fee = fee;
		orders.put(order.tradeNo, order);
		JsonObject o = result(200);
		o.addProperty("outtradeno", order.tradeNo);
		return o;
	}

	private String signature(String data) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(mKeys.getPrivate());
		s.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	private JsonObject sign(String tradeNo) throws Exception {
		Order order = tradeNo == null ? null : orders.get(tradeNo);
		if (order == null) {
			return result(-602);
		}
		String content = "out_trade_no=\"" + order.tradeNo + "\"&subject=\"" + order.module
				+ "\"&total_fee=\"" + order.fee + "\"";
		String request = content + "&sign=\"" + signature(content) + "\"&sign_type=\"RSA\"";
		JsonObject o = result(200);
		o.addProperty("alipayrequest", URLEncoder.encode(request, "UTF-8"));
		return o;
	}

	// the pay service's answer: the order the server signed, success, and the service's signature
	private static final Pattern PAY_RESULT = Pattern.compile(
			"resultStatus=\\{(\\d+)\\};memo=\\{.*?\\};result=\\{(.*&success=\"true\")&sign_type=\"RSA\"&sign=\"([^\"]*)\"\\}");
	private static final Pattern SIGNED_ORDER = Pattern.compile("(.*)&sign=\"([^\"]*)\"&sign_type=\"RSA\".*");
	private static final Pattern TRADE_NO = Pattern.compile("out_trade_no=\"([^\"]+)\"");

	private JsonObject verify(String content) throws Exception {
		Matcher m = content == null ? null : PAY_RESULT.matcher(content);
		if (m == null || !m.matches() || !"9000".equals(m.group(1))
				|| !verified(SecurePayService.publicKey(), m.group(2), m.group(3))) {
			return result(-601);
		}
		Matcher o = SIGNED_ORDER.matcher(m.group(2));
		Matcher t = TRADE_NO.matcher(m.group(2));
		Order order = t.find() ? orders.get(t.group(1)) : null;
		if (order == null || !o.matches() || !verified(mKeys.getPublic(), o.group(1), o.group(2))) {
			return result(-601);
		}
		Account a = byId(order.userId);
		if (a != null && !a.purchases.contains(order.module)) {
			a.purchases.add(order.module);
		}
		return result(200);
	}

	private static boolean verified(PublicKey key, String data, String signature) {
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(key);
			s.update(data.getBytes(StandardCharsets.UTF_8));
			return s.verify(Base64.getDecoder().decode(signature));
		} catch (Exception e) {
			return false;
		}
	}

	private JsonObject updateProfile(JsonObject p) {
		Account a = byToken(str(p, "userid"), str(p, "access_token"));
		if (a == null) {
			return result(-308);
		}
		if (str(p, "username") != null) {
			a.name = str(p, "username");
		}
		if (str(p, "sex") != null) {
			a.sex = str(p, "sex");
		}
		if (str(p, "city") != null) {
			a.city = str(p, "city");
		}
		return result(200);
	}

	private JsonObject userInfo(JsonObject p) {
		Account a = byToken(str(p, "userid"), str(p, "access_token"));
		if (a == null) {
			return result(-308);
		}
		JsonObject o = result(200);
		o.addProperty("mUserID", Integer.parseInt(a.id));
		o.addProperty("mEmail", a.email);
		o.addProperty("mUserName", a.name);
		o.addProperty("mSex", a.sex);
		o.addProperty("mCity", a.city);
		return o;
	}
}
