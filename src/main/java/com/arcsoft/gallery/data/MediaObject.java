/*
 * Declares what a media item must supply: rotations, a numeric media id, and jobs that decode a
 * sized picture or open a region decoder, left for the caller to run.
 */
package com.arcsoft.gallery.data;

import android.graphics.Bitmap;

import com.arcsoft.gallery.util.RegionDecoder;
import com.arcsoft.gallery.util.ThreadPool;

/**
 * A picture or video of the gallery.
 */
public abstract class MediaObject {

	public abstract int getFullImageRotation();

	public abstract int getRotation();

	public abstract int getMediaId();

	// decodes the picture at the size of a type (FileItem.TYPE_THUMBNAIL, TYPE_MICROTHUMBNAIL)
	public abstract ThreadPool.Job<Bitmap> requestImage(int type);

	public abstract ThreadPool.Job<RegionDecoder> requestLargeImage();
}
