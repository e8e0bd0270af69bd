/*
 * Builds a file item from a path: the identity and item id are the path, the media id is its hash,
 * and the size comes from the file header without decoding pixels. Both request methods return
 * jobs that do nothing until run, so the caller chooses the thread.
 */
package com.arcsoft.gallery.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.util.RegionDecoder;
import com.arcsoft.gallery.util.ThreadPool;

import java.io.File;

/**
 * A picture on disk. Its identity is its path.
 */
public class LocalFileItem extends FileItem {

	public LocalFileItem(AbstractActivityIn activityIn, String path) {
		super(activityIn);
		File file = new File(path);
		mLocalPath = path;
		mIdentity = path;
		mMimeType = getMimeType(file.getName());
		mModifiedTime = file.lastModified();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is read. If decoding fails, BitmapFactory sets outWidth and outHeight to
		// -1, and those values are stored.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		setWidthAndHeight(options.outWidth, options.outHeight);
	}

	// the picture type of a file name, or null for other files
	public static String getMimeType(String name) {
		// Matches on the suffix alone, ignoring case, so A.JPG gives image/jpeg.
		String lower = name.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".gif")) {
			return "image/gif";
		}
		return null;
	}

	@Override
	public String getItemId() {
		return mIdentity;
	}

	@Override
	public int getMediaId() {
		// The hash of the path, so two different paths can share a media id.
		return mIdentity.hashCode();
	}

	@Override
	public void needBlurPic(boolean isNeedBlur) {
	}

	@Override
	public void needUpdatePic(boolean isNeedUpdate) {
	}

	// the file decoded to about the type's target size on its longer side
	@Override
	public ThreadPool.Job<Bitmap> requestImage(final int type) {
		return new ThreadPool.Job<Bitmap>() {
			public Bitmap run() {
				// inSampleSize doubles while the longer side, halved once more, still reaches the
				// target. For example, 4000 px with a target of 640: 2000 and 1000 pass, 500
				// fails, so the sample size is 4 and the decode is about 1000 px. A stored size of
				// -1 never enters the loop when the target is positive.
				int target = getTargetSize(type);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				while (Math.max(mWidth, mHeight) / (options.inSampleSize * 2) >= target) {
					options.inSampleSize *= 2;
				}
				return BitmapFactory.decodeFile(mLocalPath, options);
			}
		};
	}

	@Override
	public ThreadPool.Job<RegionDecoder> requestLargeImage() {
		return new ThreadPool.Job<RegionDecoder>() {
			public RegionDecoder run() {
				// Null when the file can't be opened, as RegionDecoder.newInstance returns.
				return RegionDecoder.newInstance(mLocalPath);
			}
		};
	}
}
