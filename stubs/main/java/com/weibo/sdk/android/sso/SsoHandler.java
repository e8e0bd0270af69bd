package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Oauth2AccessToken;

import stubs.sns.AuthorizeActivity;

/**
 * Stand-in for the Weibo SDK's single sign-on (the real one can't be had here). authorize starts
 * the stand-in authorization screen for a result; authorizeCallBack hands its answer (the
 * device's Weibo account: user id, token and expiry, or a cancel) to the listener.
 */
public class SsoHandler {

	public interface WeiboAuthListener {
		void onComplete(Oauth2AccessToken token);

		void onCancel();
	}

	private static final int REQUEST_AUTHORIZE = 32973;
	private final Activity mActivity;
	private WeiboAuthListener mListener = null;

	public SsoHandler(Activity activity) {
		mActivity = activity;
	}

	public void authorize(WeiboAuthListener listener) {
		mListener = listener;
		AuthorizeActivity.start(mActivity, "Weibo", REQUEST_AUTHORIZE);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_AUTHORIZE && mListener != null) {
			String[] a = AuthorizeActivity.answer(resultCode, data);
			WeiboAuthListener listener = mListener;
			mListener = null;
			if (a == null) {
				listener.onCancel();
			} else {
				listener.onComplete(new Oauth2AccessToken(a[0], a[1], a[2]));
			}
		}
	}
}
