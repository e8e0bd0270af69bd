package com.renren.api.connect.android;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the Renren sign-in SDK (the real one can't be had here). It authorizes at once
 * with a fresh user id, token and expiry, or reports a cancel after a test has called
 * cancelNext().
 */
public class Renren {

	public interface AuthListener {
		void onComplete(String userId, String accessToken, String expiresIn);

		void onCancel();
	}

	private static boolean sCancelNext = false;

	public static void cancelNext() {
		sCancelNext = true;
	}

	public void authorize(Activity activity, AuthListener listener) {
		if (sCancelNext) {
			sCancelNext = false;
			listener.onCancel();
		} else {
			listener.onComplete(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "7776000");
		}
	}
}
