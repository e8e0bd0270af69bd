/*
 * Posts a rectangle to a remote detection service on a worker thread and hands 190 floats back
 * through a listener. detect starts the thread, and detectSchedule signs the query, packs the four
 * rectangle ints as little-endian bytes into a multipart part, posts it, and byte-swaps the reply
 * before reading it as floats. The listener is called from the finally block on every path, so it
 * also receives failures.
 */
package com.arcsoft.arcnote.server;

import android.graphics.Rect;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Random;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.PartBase;
import org.apache.http.client.HttpResponseException;

public class DetectHttpClient {

	private static final String HOST = "http://api.detect.example/corekey/?";
	private static final int TIMEOUT_CONNECTION = 20000;
	private static final String TAG = DetectHttpClient.class.getName();
	
	// Reverses the byte order of every 4-byte word in place
	private static void netConvert(byte[] src) {
		// Bytes after the last full 4-byte word are left as they are, e.g. a 10-byte array swaps
		// bytes 0-3 and 4-7 and keeps bytes 8-9.
		for(int i = 0; i<(src.length/4); i++){
			byte temp0 = src[i*4];
			byte temp1 = src[i*4+1];
			byte temp2 = src[i*4+2];
			byte temp3 = src[i*4+3];
			src[i*4] = temp3;
			src[i*4+1] = temp2;
			src[i*4+2] = temp1;
			src[i*4+3] = temp0;
		}
	}
	
	private static void detectSchedule(Rect rect, String miID, OnDetectListener listener) {
		long timestamp = System.currentTimeMillis();
	    Random rand = new Random();
	    // A draw of 9876601 gives 9876601 % 9876600 = 1, plus 123400 = 123401.
	    int nonce = (Math.abs(rand.nextInt()) % 9876600) + 123400;
	    String params = "appkey=YOUR_APP_KEY&nonce=" + nonce + "&mi=" + miID + "&timestamp=" + timestamp;
	    String appsig = null;
		try {
			// The MD5 covers the secret joined to the parameters before appsig is appended, so the
			// signed text is the sent query without its appsig pair.
			appsig = FileMD5.getMD5((("YOUR_APP_SECRET&" + params).getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    params += "&appsig=" + appsig;
		
		String uri = DetectHttpClient.HOST + params;
		
		// do http post here
		HttpClient httpClient = new HttpClient();
		
		int[] rectData = {rect.left, rect.top, rect.width(), rect.height()};
		float[] detectData = new float[190];
		ByteBuffer byteBuffer = ByteBuffer.allocate(detectData.length * 4);
		byte[] aryBuffer = new byte[rectData.length * 4];
    	// ByteBuffer defaults to big-endian, and the int view leaves byteBuffer's position at 0,
    	// so get below reads back the first 16 bytes that put wrote.
    	IntBuffer intBuffer = byteBuffer.asIntBuffer();
    	intBuffer.put(rectData);
    	byteBuffer.get(aryBuffer);

    	// Swaps each int to little-endian, e.g. left = 1 goes from 00 00 00 01 to 01 00 00 00.
    	netConvert(aryBuffer);
    	
		// 创建并设置HttpPost()
		PostMethod httpPost = new PostMethod(uri);
		httpPost.addParameter("Content-Type", "multipart/form-data");
		httpPost.getParams().setParameter("http.socket.timeout", TIMEOUT_CONNECTION);
		try {
			Log.d(TAG, "executing request " + httpPost.getURI());
		} catch (URIException e) {
			e.printStackTrace();
		}
		
		Part[] parts = {
			new DetectPart("rect", "data", aryBuffer),
		};
		httpPost.setRequestEntity(new MultipartRequestEntity(parts, httpPost.getParams()));
		
		int returnCode = ErrorCode.UNKNOWN_ERROR;
		byte[] responseBody = null;
		try {
			// 执行
			returnCode = httpClient.executeMethod(httpPost);
			Log.d(TAG, httpPost.getResponseBodyAsString());
			responseBody = httpPost.getResponseBody();
			
		} catch (ConnectTimeoutException | SocketTimeoutException e) {
			returnCode = ErrorCode.NETWORK_TIMEOUT;
			e.printStackTrace();
		} catch (HttpResponseException e) {
			returnCode = ErrorCode.SERVER_EXCEPTION;
			e.printStackTrace();
		} catch (IOException e) {
			returnCode = ErrorCode.NETWORK_ERROR;
			e.printStackTrace();
		} catch (IllegalStateException e) {
			returnCode = ErrorCode.SYSTEM_ERROR;
			e.printStackTrace();
		} finally {
			if(httpPost != null){
				// 释放 HttpConnection
				httpPost.releaseConnection();
			}
			// executeMethod returns the HTTP status, and only 200 with a body becomes
			// ErrorCode.OK. Any other status, such as 404, reaches the listener unchanged.
			if(returnCode == 200 && responseBody != null) {
				returnCode = ErrorCode.OK;
			}
			if(returnCode == ErrorCode.OK) {
				// Swaps the little-endian reply into big-endian words for the default-order
				// FloatBuffer, and any bytes past the first 760 are ignored.
				netConvert(responseBody);
				ByteBuffer buffer = ByteBuffer.wrap(responseBody);
				FloatBuffer floatBuffer = buffer.asFloatBuffer();
				try{
					floatBuffer.get(detectData);
				}catch(BufferUnderflowException e){
					e.printStackTrace();
					returnCode = ErrorCode.UNKNOWN_ERROR;
				}
			}
			if(listener != null) {
				listener.onDetect(returnCode, detectData);
			}
		}
	}
	
	/**
	 * Returns at once, and the listener runs later on the new thread, not on the caller's.
	 */
	public static void detect(final Rect rect, final String miID, final OnDetectListener listener) {
		new Thread() {
			@Override
			public void run() {
				detectSchedule(rect, miID, listener);
			}
		}.start();
	}

	public static interface OnDetectListener {

		void onDetect(int returnCode, float[] detectData);

	}
	/**
	 * Multipart part whose body is the raw byte array. lengthOfData must equal what sendData
	 * writes, because the entity's length is built from it.
	 */
	private static class DetectPart extends PartBase {
		
		private byte[] mData;
		private String mName;
		
		public DetectPart(String name, String type, byte[] data) {
			super(name, type, "UTF-8", "binary");
			mName = name;
			mData = data;
		}
		
		@Override
		protected void sendData(OutputStream out) throws IOException {
			out.write(mData);
		}
		
		@Override
		protected long lengthOfData() {
			return mData.length;
		}
		
		/**
		 * Appends a filename equal to the part name, e.g. name "rect" also gets filename "rect".
		 */
		@Override
		protected void sendDispositionHeader(OutputStream out) throws IOException {
			super.sendDispositionHeader(out);
			StringBuilder buf = new StringBuilder();
			buf.append("; filename=\"").append(mName).append("\"");
			out.write(buf.toString().getBytes());
		}
		
	}
}
