/*
 * Base for the gallery's screens: every hook is empty, so a subclass overrides only what it needs.
 * mActivity must be set before setContentPane, which passes the pane to that activity's GL root.
 */
package com.arcsoft.gallery.app;

import android.content.Intent;

import com.arcsoft.gallery.ctrl.PhotoDataAdapter;
import com.arcsoft.gallery.opengl.GLView;

/**
 * A screen of the gallery inside its activity, which drives its life cycle.
 */
public abstract class State {

	protected AbstractActivityIn mActivity;

	public void onCreate(PhotoDataAdapter.DataListener dataListener) {
	}

	protected void onResume() {
	}

	public void onPause() {
	}

	protected void onDestroy() {
	}

	protected void onStateResult(int requestCode, int resultCode, Intent data) {
	}

	// shows the pane in the activity's GL root
	protected void setContentPane(GLView content) {
		mActivity.getGLRoot().setContentPane(content);
	}
}
