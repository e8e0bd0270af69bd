package com.flurry.android;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Flurry analytics: sessions and events go to the log only.
 */
public class FlurryAgent {

	/**
	 * Only logs; Flurry's agent sends sessions and events to Flurry.
	 */
	public static void onStartSession(Context context, String apiKey) {
		android.util.Log.d("FlurryAgent", "start session");
	}

	public static void onEndSession(Context context) {
		android.util.Log.d("FlurryAgent", "end session");
	}

	public static void logEvent(String event) {
		android.util.Log.d("FlurryAgent", event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		android.util.Log.d("FlurryAgent", event + " " + params);
	}
}
