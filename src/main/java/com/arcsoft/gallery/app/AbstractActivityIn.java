/*
 * Gives states and views the GL root they draw into and an Android context.
 */
package com.arcsoft.gallery.app;

import android.content.Context;

import com.arcsoft.gallery.opengl.GLRootView;

/**
 * What the gallery's states and pictures need of the activity that shows them.
 */
public interface AbstractActivityIn {

	GLRootView getGLRoot();

	Context getAndroidContext();
}
