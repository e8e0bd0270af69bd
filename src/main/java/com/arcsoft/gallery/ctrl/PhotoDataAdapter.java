/*
 * Keeps a current index into a folder's file list, a cache of decoded bitmaps per file, and an
 * active flag. Moving the index or reloading the list runs onCurrentChanged, which updates GIF
 * mode, tells the data listener and then calls load. load decodes a thumbnail on the shared pool
 * only while active, and caches the result on the main thread, where the view is told by index.
 * resume must run before any image loads; pause stops new loads but not jobs already submitted.
 */
package com.arcsoft.gallery.ctrl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.app.PhotoState;
import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.data.FolderItem;
import com.arcsoft.gallery.ui.PhotoView;
import com.arcsoft.gallery.util.GifUtils;
import com.arcsoft.gallery.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures of a folder for the photo view: which one is current, and their images, decoded
 * off the UI thread while the view is resumed.
 */
public class PhotoDataAdapter implements PhotoState.Model {

	public interface DataListener {
		void onPhotoChanged(int index, FileItem item);
	}

	/**
	 * Static, so every adapter shares the same worker threads.
	 */
	private static final ThreadPool sThreadPool = new ThreadPool();

	private final AbstractActivityIn mActivity;
	private final PhotoView mPhotoView;
	private final FolderItem mFolderItem;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Written only in the runnable posted to the main thread after a decode.
	 */
	private final Map<FileItem, Bitmap> mImages = new HashMap<FileItem, Bitmap>();
	private DataListener mDataListener = null;
	private int mCurrentIndex;
	private boolean mbActive = false;

	/**
	 * Starts at the picture with the identity, or at index when none has it. cameraIndex and
	 * isPanorama are kept for the camera's own galleries; a folder uses -1 and false.
	 */
	public PhotoDataAdapter(AbstractActivityIn activity, PhotoView photoView, FolderItem folderItem,
			String identity, int index, int cameraIndex, boolean isPanorama) {
		mActivity = activity;
		mPhotoView = photoView;
		mFolderItem = folderItem;
		mCurrentIndex = index;
		// This runs before any listener is set and while inactive, so a match only updates GIF
		// mode; no image loads until resume. A null or unknown identity keeps index.
		setCurrentPhoto(identity, 0);
	}

	public void setDataListener(DataListener listener) {
		mDataListener = listener;
	}

	// the folder's list changed: keep the index within it and load again
	public void notifyDirty() {
		// Drops cached bitmaps of files no longer listed, then clamps the index. For example,
		// index 7 with 5 files left becomes 4, and with no files it becomes 0.
		mImages.keySet().retainAll(mFolderItem.mFileList);
		mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, mFolderItem.mFileList.size() - 1));
		onCurrentChanged();
	}

	public boolean isEmpty() {
		return mFolderItem.mFileList.isEmpty();
	}

	public void onAgifPlayRequests() {
		// Passes the current index as both indexes, so GifUtils always decides GIF mode for this
		// item.
		FileItem item = getCurrentItem();
		if (item != null) {
			GifUtils.initAGIF(mActivity.getAndroidContext(), item, mPhotoView, mCurrentIndex,
					mCurrentIndex, item.mMimeType);
		}
	}

	public void pause() {
		mbActive = false;
	}

	public void resume() {
		mbActive = true;
		load(mCurrentIndex);
	}

	public void setCurrentPhoto(String objid, int width) {
		// The first file with a matching identity wins. With no match, the index stays and no one
		// is told.
		for (int i = 0; i < mFolderItem.mFileList.size(); i++) {
			if (mFolderItem.mFileList.get(i).getIdentity().equals(objid)) {
				mCurrentIndex = i;
				onCurrentChanged();
				return;
			}
		}
	}

	public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public FileItem getCurrentItem() {
		// Relies on mCurrentIndex being within the list, which the move methods and notifyDirty
		// keep.
		return isEmpty() ? null : mFolderItem.mFileList.get(mCurrentIndex);
	}

	public Bitmap getCurrentBitmap() {
		FileItem item = getCurrentItem();
		return item == null ? null : mImages.get(item);
	}

	public boolean moveToNext() {
		// For example, at index 4 of 5 files, 4 + 1 >= 5, so nothing moves and false is returned.
		if (mCurrentIndex + 1 >= mFolderItem.mFileList.size()) {
			return false;
		}
		mCurrentIndex++;
		onCurrentChanged();
		return true;
	}

	public boolean moveToPrevious() {
		if (mCurrentIndex <= 0) {
			return false;
		}
		mCurrentIndex--;
		onCurrentChanged();
		return true;
	}

	private void onCurrentChanged() {
		onAgifPlayRequests();
		// The listener is never called for an empty list.
		if (mDataListener != null && !isEmpty()) {
			mDataListener.onPhotoChanged(mCurrentIndex, getCurrentItem());
		}
		load(mCurrentIndex);
	}

	// decodes the picture at index off the UI thread, then tells the view
	private void load(final int index) {
		// Skips while paused or for an index past the list. A cached bitmap only re-notifies the
		// view, with no new decode.
		if (!mbActive || index >= mFolderItem.mFileList.size()) {
			return;
		}
		final FileItem item = mFolderItem.mFileList.get(index);
		if (mImages.containsKey(item)) {
			mPhotoView.notifyImageChange(index);
			return;
		}
		sThreadPool.submit(new ThreadPool.Job<Void>() {
			public Void run() {
				// Runs on a pool thread. A null bitmap is dropped, so the view hears nothing and a
				// later load tries again.
				final Bitmap bitmap = item.requestImage(FileItem.TYPE_THUMBNAIL).run();
				mMainHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null) {
							mImages.put(item, bitmap);
							// The index is looked up again because the list may have changed
							// during the decode. A removed item gives -1, which the view never
							// takes for the current index.
							mPhotoView.notifyImageChange(mFolderItem.mFileList.indexOf(item));
						}
					}
				});
				return null;
			}
		});
	}
}
