/*
 * Records a bitmap width, height and pool limit; the one-argument form stores -1 by -1 to mean any
 * size.
 */
package com.arcsoft.gallery.data;

/**
 * A pool of bitmaps of one size (or of any size) kept for reuse.
 */
public class BitmapPool {

	private final int mWidth;
	private final int mHeight;
	private final int mPoolLimit;

	public BitmapPool(int width, int height, int poolLimit) {
		mWidth = width;
		mHeight = height;
		mPoolLimit = poolLimit;
	}

	// bitmaps of any size
	public BitmapPool(int poolLimit) {
		this(-1, -1, poolLimit);
	}
}
