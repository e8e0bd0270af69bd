package com.tencent.tauth;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the QQ sign-in SDK (the real one can't be had here). It authorizes at once with a
 * fresh open id, token and expiry, or reports a cancel after a test has called cancelNext().
 */
public class Tencent {

	public interface IUiListener {
		void onComplete(String openId, String accessToken, String expiresIn);

		void onCancel();
	}

	private static boolean sCancelNext = false;

	public static void cancelNext() {
		sCancelNext = true;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		if (sCancelNext) {
			sCancelNext = false;
			listener.onCancel();
		} else {
			listener.onComplete(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "7776000");
		}
	}
}
