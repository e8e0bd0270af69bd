/*
 * Reads each value the server is told about from the running device through Build, DisplayMetrics
 * and the configuration; GMID alone comes from a constant.
 */
package com.arcsoft.arcnote.ipm;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.arcsoft.arcnote.ArcNoteZHGlobalDef;

/**
 * What the app tells the server about itself and the device.
 */
public class AgentAccount {

	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width comes first and follows the current orientation, e.g. "1080x1920".
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	// no OEM build: empty
	public static String getOEMID(Context context) {
		return "";
	}

	public static String getGMID(Context context) {
		return ArcNoteZHGlobalDef.ARCNOTE_GMID;
	}

	public static String getDevice(Context context) {
		return Build.MODEL;
	}

	public static String getCountry(Context context) {
		// Country of the first preferred locale; Locale gives "" when that locale names none.
		return context.getResources().getConfiguration().getLocales().get(0).getCountry();
	}
}
