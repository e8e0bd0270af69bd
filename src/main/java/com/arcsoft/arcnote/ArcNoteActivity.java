/*
 * Shared start of every note screen: onCreate applies the device default theme, drops the title
 * bar, sets up the scale factors and makes the toast helper that subclasses use through mToast.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;

/**
 * Base of the screens: the window setup every page uses, the scale factors and a ready toast.
 */
public class ArcNoteActivity extends Activity {

	protected ToastUtils mToast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);
		// This must run before any content is set, which subclasses do only after this onCreate
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// subclasses size their views right after super.onCreate
		ScaleUtils.scaleInit(this, 800, 480, 240);
		mToast = new ToastUtils(this);
	}

	// points the note manager at the user signed in now and loads that user's notes
	protected void initNoteListMgr() {
		NoteListManager.getInstance(this, UTILS.getCurrentUserId(), true);
	}
}
