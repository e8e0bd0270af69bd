/*
 * Decoding runs on a single background thread, so requests are handled one at a time in the order
 * they arrive. Results go back to the main looper, where the bitmap is cached (when caching is on)
 * and shown. The view's tag carries the path it should show now, so a late result for a reused
 * view is dropped.
 */
package com.arcsoft.arcnote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads note thumbnails off the UI thread, scaled down to about the given size, and shows them in
 * their image views. With bCache it keeps the pictures it loaded.
 */
public class AsyncImageLoader {

	private final int mWidth;
	private final int mHeight;
	private final boolean mbCache;
	private final Map<String, Bitmap> mCache = new HashMap<String, Bitmap>();
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(int width, int height, boolean bCache) {
		mWidth = width;
		mHeight = height;
		mbCache = bCache;
	}

	public void loadImage(final String path, final ImageView view) {
		view.setTag(path);
		// A cache hit is shown at once on the caller's thread, without going through the executor.
		Bitmap cached = mCache.get(path);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		mExecutor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(path);
				mHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null && mbCache) {
							mCache.put(path, bitmap);
						}
						// the view may show another note by now
						if (bitmap != null && path.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample size while both halved sides stay at least the target size. For
		// example, a 1600x960 picture with a 200x120 target goes 1, 2, 4, 8 and stops because
		// 1600/16 is below 200, so it decodes at 200x120.
		while (options.outWidth / (options.inSampleSize * 2) >= mWidth
				&& options.outHeight / (options.inSampleSize * 2) >= mHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
