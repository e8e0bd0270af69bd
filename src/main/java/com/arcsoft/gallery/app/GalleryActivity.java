/*
 * Makes a GLRootView the whole content, builds one PhotoState over the folder named in the intent,
 * and forwards each life-cycle call and activity result to that state.
 */
package com.arcsoft.gallery.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.arcsoft.gallery.data.LocalFolderItem;
import com.arcsoft.gallery.opengl.GLRootView;

/**
 * The built-in gallery's photo viewer: shows the pictures of the folder in EXTRA_FOLDER, starting
 * at EXTRA_INDEX, through a PhotoState.
 */
public class GalleryActivity extends Activity implements AbstractActivityIn {

	public static final String EXTRA_FOLDER = "folder";
	public static final String EXTRA_INDEX = "index";

	private GLRootView mGLRootView;
	private PhotoState mState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLRootView = new GLRootView(this);
		setContentView(mGLRootView);

		mState = new PhotoState();
		// Set before anything else on the state, since State.setContentPane reaches the GL root
		// through mActivity.
		mState.mActivity = this;
		String folder = getIntent().getStringExtra(EXTRA_FOLDER);
		// A missing folder extra gives null data, and a missing index starts at 0.
		mState.setData(folder == null ? null : new LocalFolderItem(this, folder),
				getIntent().getIntExtra(EXTRA_INDEX, 0));
		mState.onCreate(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mState.onResume();
	}

	@Override
	protected void onPause() {
		// The state pauses before the activity does, and on destroy it is torn down first as well.
		mState.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mState.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mState.onStateResult(requestCode, resultCode, data);
	}

	public GLRootView getGLRoot() {
		return mGLRootView;
	}

	public Context getAndroidContext() {
		return this;
	}
}
