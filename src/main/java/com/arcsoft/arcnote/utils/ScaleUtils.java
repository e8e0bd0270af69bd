/*
 * Holds two static factors that scaleInit sets from the screen's pixel size against the design
 * size, and rounds sizes by them. Until scaleInit runs, both factors are 1, so sizes pass through
 * unchanged.
 */
package com.arcsoft.arcnote.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the design (height x width at a density) scaled to the screen. scaleX scales vertical
 * sizes (the design's long side), scaleY horizontal ones, scale by the smaller of the two.
 */
public class ScaleUtils {

	private static float mScaleX = 1.0f;
	private static float mScaleY = 1.0f;

	public static void scaleInit(Context context, int designHeight, int designWidth, int designDpi) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Long and short sides are taken whatever the orientation. For example, a 1080x1920 screen
		// against a 1280x720 design gives 1.5 for both factors.
		int height = Math.max(dm.widthPixels, dm.heightPixels);
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		mScaleX = (float) height / designHeight;
		mScaleY = (float) width / designWidth;
	}

	public static int scale(int size) {
		return Math.round(size * Math.min(mScaleX, mScaleY));
	}

	public static int scaleX(int size) {
		return Math.round(size * mScaleX);
	}

	public static int scaleY(int size) {
		return Math.round(size * mScaleY);
	}
}
