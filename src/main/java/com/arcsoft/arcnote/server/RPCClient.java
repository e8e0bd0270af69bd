/*
 * Every public call is a thin wrapper that pairs a request code with its reply class and hands
 * both to request. request numbers the call, runs it on a thread pool and returns the id at once.
 * The worker posts the request, decodes the reply with Gson and maps the outcome to a code. It
 * then calls the listener on that worker thread, not the UI thread, and the set of cancelled ids
 * is the only state shared across threads.
 */
package com.arcsoft.arcnote.server;

import android.content.Context;

import com.arcsoft.arcnote.server.data.AppLunchRes;
import com.arcsoft.arcnote.server.data.AppModuleInfoRes;
import com.arcsoft.arcnote.server.data.ClientForgetPasswordRes;
import com.arcsoft.arcnote.server.data.CodeRes;
import com.arcsoft.arcnote.server.data.CommonRes;
import com.arcsoft.arcnote.server.data.FeedBackRes;
import com.arcsoft.arcnote.server.data.LoginRes;
import com.arcsoft.arcnote.server.data.NoteTrackRes;
import com.arcsoft.arcnote.server.data.OrderInfoRes;
import com.arcsoft.arcnote.server.data.RegisterRes;
import com.arcsoft.arcnote.server.data.SignRes;
import com.arcsoft.arcnote.server.data.SnsLoginRes;
import com.arcsoft.arcnote.server.data.UpdateRes;
import com.arcsoft.arcnote.server.data.UpdateUserProfileRes;
import com.arcsoft.arcnote.server.data.UserInfo;
import com.arcsoft.arcnote.server.data.UserTransactionRecordRes;
import com.arcsoft.arcnote.server.data.VerifySignRes;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Client of the app's web service. Each call posts its parameters as JSON to
 * <server>/api/<request code> off the UI thread and reports the reply to the listener: the
 * server's result code with the decoded reply, or a transport error (ErrorCode.NETWORK_ERROR,
 * NETWORK_TIMEOUT). A cancelled request reports nothing. The server address is the string
 * resource ipm_account_url_androidservice.
 */
public class RPCClient {

	private static final String tag = "RPCClient";
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	public interface OnRequestListener {
		void onRequest(int result, int requestCode, int requestId, Object respond);
	}

	private static RPCClient mInstance = null;
	/**
	 * Static and shared by every instance; setContext must run before the first request, because
	 * post reads the server address through it.
	 */
	private static Context mContext = null;

	private final Gson mGson = new Gson();
	/**
	 * Ids start at 1 and grow by one per request; getAndIncrement keeps them distinct when several
	 * threads send at once.
	 */
	private final AtomicInteger mNextId = new AtomicInteger(1);
	/**
	 * Holds the ids whose callbacks are to be dropped; it is synchronized because cancel runs on
	 * the caller's thread and the workers remove entries from theirs.
	 */
	private final Set<Integer> mCancelled = Collections.synchronizedSet(new HashSet<Integer>());
	/**
	 * A cached pool starts a thread for each concurrent request and reuses idle ones, so requests
	 * run in parallel and may finish in any order.
	 */
	private ExecutorService mExecutor = Executors.newCachedThreadPool();

	// the application, whose resources name the server
	public static void setContext(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized RPCClient getInstance() {
		if (mInstance == null) {
			mInstance = new RPCClient();
		}
		return mInstance;
	}

	/**
	 * "a%20b" and "a+b" both decode to "a b"; text with a broken escape such as "100%" comes back
	 * unchanged.
	 */
	public static String URLDecode(String text) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * Only suppresses the callback: the HTTP exchange still runs to the end, and the id is removed
	 * when its worker finishes.
	 */
	public void cancel(int requestId) {
		mCancelled.add(requestId);
	}

	/**
	 * Stops the pool from taking new work while running requests finish; the next getInstance then
	 * builds a fresh client.
	 */
	public synchronized void uninit() {
		mExecutor.shutdown();
		if (mInstance == this) {
			mInstance = null;
		}
	}

	/**
	 * The wrappers differ only in request code and reply class; the returned id is what cancel and
	 * the listener's requestId refer to.
	 */
	public int register(Object param, OnRequestListener l) {
		return request(RequestCode.REGISTER_ACCOUNT, param, RegisterRes.class, l);
	}

	public int login(Object param, OnRequestListener l) {
		return request(RequestCode.LOGIN, param, LoginRes.class, l);
	}

	public int sinaLogin(Object param, OnRequestListener l) {
		return request(RequestCode.SINA_LOGIN, param, SnsLoginRes.class, l);
	}

	public int QQLogin(Object param, OnRequestListener l) {
		return request(RequestCode.QQ_LOGIN, param, SnsLoginRes.class, l);
	}

	public int RenrenLogin(Object param, OnRequestListener l) {
		return request(RequestCode.RENREN_LOGIN, param, SnsLoginRes.class, l);
	}

	public int forgetPassword(Object param, OnRequestListener l) {
		return request(RequestCode.FORGET_PASSWORD, param, ClientForgetPasswordRes.class, l);
	}

	public int checkUpdate(Object param, OnRequestListener l) {
		return request(RequestCode.CHECK_UPDATE, param, UpdateRes.class, l);
	}

	public int getUserTransactionRecord(Object param, OnRequestListener l) {
		return request(RequestCode.GET_USER_RECORD, param, UserTransactionRecordRes.class, l);
	}

	public int getAppModuleList(Object param, OnRequestListener l) {
		return request(RequestCode.GET_APP_MODULE_LIST, param, AppModuleInfoRes.class, l);
	}

	public int setOrderInfo(Object param, OnRequestListener l) {
		return request(RequestCode.SET_ORDER_INFO, param, OrderInfoRes.class, l);
	}

	public int signRSA(Object param, OnRequestListener l) {
		return request(RequestCode.RSA_SIGN, param, SignRes.class, l);
	}

	public int verifySignRSA(Object param, OnRequestListener l) {
		return request(RequestCode.VERIFY_SIGN, param, VerifySignRes.class, l);
	}

	public int sendLunchInfo(Object param, OnRequestListener l) {
		return request(RequestCode.SEND_LUNCH_INFO, param, AppLunchRes.class, l);
	}

	public int sendNoteTrackInfo(Object param, OnRequestListener l) {
		return request(RequestCode.SEND_NOTE_TRACK_INFO, param, NoteTrackRes.class, l);
	}

	public int updateUserProfile(Object param, OnRequestListener l) {
		return request(RequestCode.UPDATE_USER_PROFILE, param, UpdateUserProfileRes.class, l);
	}

	public int feedback(Object param, OnRequestListener l) {
		return request(RequestCode.FEEDBACK, param, FeedBackRes.class, l);
	}

	public int getUserInfoByID(Object param, OnRequestListener l) {
		return request(RequestCode.GET_USER_INFO_BY_ID, param, UserInfo.class, l);
	}

	private int request(final int requestCode, final Object param, final Class<?> resClass,
			final OnRequestListener listener) {
		final int requestId = mNextId.getAndIncrement();
		mExecutor.execute(new Runnable() {
			public void run() {
				int result;
				Object respond = null;
				try {
					String reply = post(requestCode, mGson.toJson(param));
					respond = mGson.fromJson(reply, resClass);
					// Any reply that parses reaches the listener through resultOf, whatever its
					// code; only transport and parse failures take the catch branches.
					result = resultOf(respond, reply);
				} catch (SocketTimeoutException e) {
					result = ErrorCode.NETWORK_TIMEOUT;
				} catch (IOException e) {
					android.util.Log.d(tag, "request " + requestCode + ": " + e);
					result = ErrorCode.NETWORK_ERROR;
				} catch (RuntimeException e) {
					// a reply that is not the expected JSON
					result = ErrorCode.INVALID_JSON_FORMAT;
				}
				// remove checks for the cancel mark and clears it in one step, so a request
				// cancelled before it finishes neither reports nor leaves its id behind.
				if (!mCancelled.remove(requestId) && listener != null) {
					listener.onRequest(result, requestCode, requestId, respond);
				}
			}
		});
		return requestId;
	}

	// the reply's result code, after its text fields are decoded; a plain data reply carries it
	// as a CommonRes does
	private int resultOf(Object respond, String reply) {
		// A CodeRes is decoded and read on its own; any other reply is read as a CommonRes, and
		// the raw text is parsed again when the reply class is not one.
		if (respond instanceof CodeRes) {
			((CodeRes) respond).URLDecode();
			return ((CodeRes) respond).getResCode();
		}
		CommonRes res = respond instanceof CommonRes ? (CommonRes) respond : mGson.fromJson(reply, CommonRes.class);
		res.URLDecode();
		return res.getResCode();
	}

	private String post(int requestCode, String body) throws IOException {
		String server = mContext.getString(com.arcsoft.arcnote.R.string.ipm_account_url_androidservice);
		// The server string must end with a slash: code 7 is posted to <server>api/7.
		HttpURLConnection con = (HttpURLConnection) new URL(server + "api/" + requestCode).openConnection();
		try {
			con.setConnectTimeout(CONNECT_TIMEOUT);
			con.setReadTimeout(READ_TIMEOUT);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 becomes an IOException and so is reported as
			// NETWORK_ERROR, even when the body holds an error reply.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + con.getResponseCode());
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				data.write(b, 0, n);
			}
			in.close();
			return data.toString("UTF-8");
		} finally {
			con.disconnect();
		}
	}
}
