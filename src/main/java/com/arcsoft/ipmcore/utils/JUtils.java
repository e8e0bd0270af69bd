/*
 * Static helpers over a context: the package's version name, a short toast of a string resource,
 * and a string resource's text.
 */
package com.arcsoft.ipmcore.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class JUtils {

	// the package's version name, "" when it can't be read
	public static String getVersion(Context context) {
		try {
			// Flag 0 asks for no extra package details; only the version name is read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}
}
