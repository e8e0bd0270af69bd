package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import stubs.sns.AuthorizeActivity;

/**
 * Stand-in for the QQ sign-in SDK (the real one can't be had here). login starts the stand-in
 * authorization screen for a result; onActivityResult hands its answer (the device's QQ account:
 * open id, token, expiry and nickname, or a cancel) to the listener.
 */
public class Tencent {

	public interface IUiListener {
		void onComplete(String openId, String accessToken, String expiresIn, String nickname);

		void onCancel();
	}

	private static final int REQUEST_LOGIN = 11101;
	private IUiListener mListener = null;

	public void login(Activity activity, String scope, IUiListener listener) {
		mListener = listener;
		AuthorizeActivity.start(activity, "QQ", REQUEST_LOGIN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOGIN && mListener != null) {
			String[] a = AuthorizeActivity.answer(resultCode, data);
			IUiListener listener = mListener;
			mListener = null;
			if (a == null) {
				listener.onCancel();
			} else {
				listener.onComplete(a[0], a[1], a[2], a[3]);
			}
		}
	}
}
