/*
 * Wraps a BitmapRegionDecoder opened on a file path, made only through newInstance; decodeRegion
 * passes the rectangle and options straight through.
 */
package com.arcsoft.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Decodes parts of a large picture.
 */
public class RegionDecoder {

	private final BitmapRegionDecoder mDecoder;

	private RegionDecoder(BitmapRegionDecoder decoder) {
		mDecoder = decoder;
	}

	// null when the file can't be read
	public static RegionDecoder newInstance(String path) {
		try {
			return new RegionDecoder(BitmapRegionDecoder.newInstance(path, false));
		} catch (IOException e) {
			return null;
		}
	}

	public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
		return mDecoder.decodeRegion(rect, options);
	}
}
