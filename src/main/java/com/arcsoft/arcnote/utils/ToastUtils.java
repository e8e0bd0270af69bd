/*
 * Shows toasts on the context given at construction, from a string resource or a text; the
 * one-argument forms always use the short duration.
 */
package com.arcsoft.arcnote.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	private Context mContext = null;

	public ToastUtils(Context context) {
		mContext = context;
	}

	public void Toast(int resId) {
		Toast(resId, false);
	}

	// bLong shows it for the long duration
	public void Toast(int resId, boolean bLong) {
		Toast.makeText(mContext, resId, bLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void Toast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
