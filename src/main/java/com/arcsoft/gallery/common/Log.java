/*
 * Passes each call to android.util.Log; String.valueOf turns a null message into the text null.
 */
package com.arcsoft.gallery.common;

/**
 * The program's log, over android.util.Log.
 */
public class Log {
	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, String.valueOf(msg));
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, String.valueOf(msg));
	}
}
