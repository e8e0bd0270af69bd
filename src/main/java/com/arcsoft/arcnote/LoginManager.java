/*
 * Holds who is signed in as public static fields that the screens read and set, and wraps the
 * three SNS SDKs behind one listener interface. Each login method calls onOauthing first, then
 * starts the SDK's authorization. The calling activity must pass its onActivityResult through
 * handleResult. The SDK then answers with onOauthComplete, carrying the id, the token and the
 * expiry in seconds, or with onOauthCancel and null info. A single manager is made lazily by
 * getInstance.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.content.Intent;

import com.renren.api.connect.android.Renren;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * The login state of the app (static fields the screens read and write) and the QQ, Weibo and
 * Renren authorizations through their SDKs.
 */
public class LoginManager {

	private static final String tag = "LoginManager";
	private static LoginManager mInstance = null;

	// "log_arcnote", "log_qq", "log_weibo" or "log_renn"
	public static String lOGIN_TYPE = null;
	public static String LOGIN_SNS_ID = null;
	public static String LOGIN_SNS_TOKEN = null;
	// seconds the SNS token stays valid, as the SDK gives it
	public static String LOGIN_SNS_EXPIRE = null;
	public static String LOGIN_USER_NAME = null;
	public static String LOGIN_USER_ID = null;
	public static String LOGIN_USER_ACCESS_TOKEN = null;
	public static boolean LOGIN_STATE = false;

	/**
	 * Callbacks of an SNS login; mTag is the type string of the login method that started it, such
	 * as "log_qq".
	 */
	public interface SNSOauthListener {
		void onOauthing(String mTag);

		void onOauthComplete(String mTag, SNSOauthInfo mValues);

		void onOauthError(String mTag, String mError);

		void onOauthCancel(String mTag, SNSOauthInfo mValues);
	}

	/**
	 * What a completed login hands back: the type string, the SNS user id, the token and the
	 * expiry seconds, all as the SDK gave them.
	 */
	public static class SNSOauthInfo {
		public String mjsOauthType = null;
		public String mjsID = null;
		public String mjsToken = null;
		public String mjsExpire = null;

		SNSOauthInfo(String type, String id, String token, String expire) {
			mjsOauthType = type;
			mjsID = id;
			mjsToken = token;
			mjsExpire = expire;
		}
	}

	private Tencent mTencent = null;
	private SsoHandler mSsoHandler = null;
	private Renren mRenren = null;

	public static LoginManager getInstance() {
		if (mInstance == null) {
			mInstance = new LoginManager();
		}
		return mInstance;
	}

	// the expiry in milliseconds since 1970 of a token valid for expire seconds from now; 0 for none
	public static long getExpireTimeFromNow(String expire) {
		if (expire == null) {
			return 0;
		}
		try {
			return System.currentTimeMillis() + Long.parseLong(expire.trim()) * 1000;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void loginQQ(Activity activity, final SNSOauthListener listener) {
		final String type = "log_qq";
		listener.onOauthing(type);
		if (mTencent == null) {
			// The Tencent object is kept across logins, while the Weibo and Renren handlers are
			// made anew for each login.
			mTencent = new Tencent();
		}
		mTencent.login(activity, "all", new Tencent.IUiListener() {
			public void onComplete(String openId, String accessToken, String expiresIn, String nickname) {
				// QQ and Renren also return a nickname, which is stored as the user name before
				// the listener runs; Weibo leaves the name as it was.
				LOGIN_USER_NAME = nickname;
				listener.onOauthComplete(type, new SNSOauthInfo(type, openId, accessToken, expiresIn));
			}

			public void onCancel() {
				listener.onOauthCancel(type, null);
			}
		});
	}

	public void loginWeibo(Activity activity, final SNSOauthListener listener) {
		final String type = "log_weibo";
		listener.onOauthing(type);
		// Kept in a field so that handleResult can pass the SSO activity result to it.
		mSsoHandler = new SsoHandler(activity);
		mSsoHandler.authorize(new SsoHandler.WeiboAuthListener() {
			public void onComplete(Oauth2AccessToken token) {
				listener.onOauthComplete(type, new SNSOauthInfo(type, token.uid, token.token, token.expiresIn));
			}

			public void onCancel() {
				listener.onOauthCancel(type, null);
			}
		});
	}

	public void loginRenn(Activity activity, final SNSOauthListener listener) {
		final String type = "log_renn";
		listener.onOauthing(type);
		mRenren = new Renren();
		mRenren.authorize(activity, new Renren.AuthListener() {
			public void onComplete(String userId, String accessToken, String expiresIn, String nickname) {
				LOGIN_USER_NAME = nickname;
				listener.onOauthComplete(type, new SNSOauthInfo(type, userId, accessToken, expiresIn));
			}

			public void onCancel() {
				listener.onOauthCancel(type, null);
			}
		});
	}

	// the SDKs authorize through screens of their own: their results go back to them here
	public void handleResult(int requestCode, int resultCode, Intent data) {
		Log.d(tag, "handleResult " + requestCode + "," + resultCode);
		// Every SDK object made so far gets every result, whichever login started it; the null
		// checks skip those never used.
		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (mRenren != null) {
			mRenren.authorizeCallback(requestCode, resultCode, data);
		}
	}

	public void unregisterQQReceivers() {
		mTencent = null;
	}
}
