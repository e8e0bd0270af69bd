package com.arcsoft.gallery.opengl;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a component of the gallery's GL renderer (not rebuilt here): it keeps its bounds
 * and components, lays them out, passes touches and render calls down, and draws nothing itself.
 */
public class GLView {

	private final List<GLView> mComponents = new ArrayList<GLView>();
	private int mLeft, mTop, mRight, mBottom;

	public void addComponent(GLView component) {
		mComponents.add(component);
	}

	public void layout(int left, int top, int right, int bottom) {
		boolean changed = left != mLeft || top != mTop || right != mRight || bottom != mBottom;
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
		onLayout(changed, left, top, right, bottom);
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}

	protected void renderBackground(GLCanvas canvas) {
	}

	public void render(GLCanvas canvas) {
		renderBackground(canvas);
		for (GLView component : mComponents) {
			component.render(canvas);
		}
	}

	protected boolean onTouch(MotionEvent event) {
		return false;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		for (GLView component : mComponents) {
			if (component.dispatchTouchEvent(event)) {
				return true;
			}
		}
		return onTouch(event);
	}
}
