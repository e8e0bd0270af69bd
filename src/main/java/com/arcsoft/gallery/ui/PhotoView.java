/*
 * Turns touches into gestures through a GestureDetector. A tap goes to the listener with its
 * coordinates, and a mostly horizontal fling moves the model forward or back, asking for the
 * action bar when the move succeeds. The model calls notifyImageChange when a bitmap arrives. The
 * listener hears of it only while the view is resumed and only for the current picture.
 */
package com.arcsoft.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.opengl.GLView;

/**
 * Shows the model's current picture full screen, slides to the next or the previous one (a swipe
 * to the left or to the right), and tells its listener of taps and of the current picture's image
 * arriving.
 */
public class PhotoView extends GLView {

	public interface Listener {
		void onSingleTapUp(int x, int y);

		void lockOrientation();

		void unlockOrientation();

		void onActionBarAllowed(boolean allowed);

		void onActionBarWanted();

		void onFullScreenChanged(boolean full);

		void onCurrentImageUpdated();
	}

	public interface Model {
		int getCurrentIndex();

		// null until the picture is decoded
		Bitmap getCurrentBitmap();

		// false at the last picture
		boolean moveToNext();

		// false at the first picture
		boolean moveToPrevious();
	}

	private final GestureDetector mGestureDetector;
	private Listener mListener = null;
	private Model mModel = null;
	private Rect mOpenAnimationRect = null;
	private boolean mbAgifMode = false;
	/**
	 * Starts true, so no image update reaches the listener before resume.
	 */
	private boolean mbPaused = true;

	public PhotoView(AbstractActivityIn activity) {
		mGestureDetector = new GestureDetector(activity.getAndroidContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						if (mListener != null) {
							mListener.onSingleTapUp((int) e.getX(), (int) e.getY());
						}
						// The tap is consumed even when there is no listener.
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						// A fling more vertical than horizontal, or exactly diagonal, is left
						// unhandled.
						if (Math.abs(velocityX) <= Math.abs(velocityY)) {
							return false;
						}
						// A negative velocityX, with the finger moving left, shows the next
						// picture; zero or positive shows the previous one.
						if (velocityX < 0) {
							slideToNextPicture();
						} else {
							slideToPreviousPicture();
						}
						return true;
					}
				});
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public void setModel(Model model) {
		mModel = model;
	}

	public void setOpenAnimationRect(Rect rect) {
		mOpenAnimationRect = rect;
	}

	// on while the current picture is an animated GIF
	public void resetAgifMode(boolean agif) {
		mbAgifMode = agif;
	}

	public boolean isAgifMode() {
		return mbAgifMode;
	}

	public void slideToNextPicture() {
		// The action bar is wanted only when the model actually moved, so nothing happens at the
		// last picture.
		if (mModel != null && mModel.moveToNext() && mListener != null) {
			mListener.onActionBarWanted();
		}
	}

	public void slideToPreviousPicture() {
		if (mModel != null && mModel.moveToPrevious() && mListener != null) {
			mListener.onActionBarWanted();
		}
	}

	// the model calls this when a picture's image is decoded
	public void notifyImageChange(int index) {
		// All checks must hold. For example, an image for index 3 while the current index is 4 is
		// ignored, as is any image that arrives while paused.
		if (!mbPaused && mModel != null && index == mModel.getCurrentIndex()
				&& mModel.getCurrentBitmap() != null && mListener != null) {
			mListener.onCurrentImageUpdated();
		}
	}

	public void pause() {
		mbPaused = true;
	}

	public void resume() {
		mbPaused = false;
	}

	@Override
	protected boolean onTouch(MotionEvent event) {
		// Every touch goes to the gesture detector, and its answer decides whether the event is
		// consumed.
		return mGestureDetector.onTouchEvent(event);
	}
}
