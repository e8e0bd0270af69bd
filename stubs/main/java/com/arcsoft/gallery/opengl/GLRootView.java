package com.arcsoft.gallery.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the gallery's GL root view (the renderer is not rebuilt here): a plain view that
 * holds the content pane, lays it out over its own size, passes touches to it, and keeps the
 * freeze and lights-out states the code sets. It draws nothing of its own.
 */
public class GLRootView extends View {

	private GLView mContentPane = null;
	private final GLCanvas mCanvas = new GLCanvas();
	private boolean mbFrozen = false;

	public GLRootView(Context context) {
		super(context);
	}

	public void setContentPane(GLView pane) {
		mContentPane = pane;
		pane.layout(0, 0, getWidth(), getHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mContentPane != null) {
			mContentPane.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mContentPane != null && !mbFrozen) {
			mContentPane.render(mCanvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mContentPane != null && mContentPane.dispatchTouchEvent(event);
	}

	// rendering stops while frozen
	public synchronized void freeze() {
		mbFrozen = true;
	}

	public synchronized void unfreeze() {
		mbFrozen = false;
		postInvalidate();
	}

	public synchronized boolean isFrozen() {
		return mbFrozen;
	}

	public void setLightsOutMode(boolean enabled) {
		setSystemUiVisibility(enabled ? SYSTEM_UI_FLAG_LOW_PROFILE : 0);
	}
}
