package com.weibo.sdk.android.sso;

import android.app.Activity;

import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's single sign-on (the real one can't be had here). It authorizes at
 * once with a fresh user id, token and expiry, or reports a cancel after a test has called
 * cancelNext().
 */
public class SsoHandler {

	public interface WeiboAuthListener {
		void onComplete(Oauth2AccessToken token);

		void onCancel();
	}

	private static boolean sCancelNext = false;

	public static void cancelNext() {
		sCancelNext = true;
	}

	public SsoHandler(Activity activity) {
	}

	public void authorize(WeiboAuthListener listener) {
		if (sCancelNext) {
			sCancelNext = false;
			listener.onCancel();
		} else {
			listener.onComplete(new Oauth2AccessToken(UUID.randomUUID().toString(),
					UUID.randomUUID().toString(), "7776000"));
		}
	}
}
