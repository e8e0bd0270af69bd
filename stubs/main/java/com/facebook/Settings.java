package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's install report: it only logs.
 */
public class Settings {

	/**
	 * Only logs; the Facebook SDK method reports the install to Facebook.
	 */
	public static void publishInstallAsync(Context context, String applicationId) {
		android.util.Log.d("FacebookSettings", "install " + applicationId);
	}
}
