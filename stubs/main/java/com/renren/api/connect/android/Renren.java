package com.renren.api.connect.android;

import android.app.Activity;
import android.content.Intent;

import stubs.sns.AuthorizeActivity;

/**
 * Stand-in for the Renren sign-in SDK (the real one can't be had here). authorize starts the
 * stand-in authorization screen for a result; authorizeCallback hands its answer (the device's
 * Renren account: user id, token, expiry and nickname, or a cancel) to the listener.
 */
public class Renren {

	public interface AuthListener {
		void onComplete(String userId, String accessToken, String expiresIn, String nickname);

		void onCancel();
	}

	private static final int REQUEST_AUTHORIZE = 3113;
	private AuthListener mListener = null;

	public void authorize(Activity activity, AuthListener listener) {
		mListener = listener;
		AuthorizeActivity.start(activity, "Renren", REQUEST_AUTHORIZE);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_AUTHORIZE && mListener != null) {
			String[] a = AuthorizeActivity.answer(resultCode, data);
			AuthListener listener = mListener;
			mListener = null;
			if (a == null) {
				listener.onCancel();
			} else {
				listener.onComplete(a[0], a[1], a[2], a[3]);
			}
		}
	}
}
