/*
 * Reports whether the device has a Wi-Fi or mobile data connection that is up or being set up.
 */
package com.arcsoft.arcnote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilsZH {
	
	public static boolean checkNetworkConnected(Context context) {

		boolean result = false;
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean wifi = false;
		boolean internet = false;

		// A null NetworkInfo means the device lacks that network type and counts as not connected;
		// either type alone makes the result true.
		NetworkInfo info = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (info != null)
			wifi = info.isConnectedOrConnecting();

		info = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null)
			internet = info.isConnectedOrConnecting();

		if (wifi || internet)
			result = true;

		return result;
	}
	
}
