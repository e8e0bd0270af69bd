/*
 * Runs every message on the main looper inside a lock on the GL root object, so other code that
 * synchronizes on that root waits until the message finishes.
 */
package com.arcsoft.gallery.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.arcsoft.gallery.opengl.GLRootView;

/**
 * A UI-thread handler whose messages run while holding the GL root, so they never interleave with
 * its freeze and unfreeze.
 */
public class SynchronizedHandler extends Handler {

	private final GLRootView mRoot;

	public SynchronizedHandler(GLRootView root) {
		super(Looper.getMainLooper());
		mRoot = root;
	}

	@Override
	public void dispatchMessage(Message message) {
		synchronized (mRoot) {
			super.dispatchMessage(message);
		}
	}
}
