/*
 * Puts a note list view under a title bar with a settings button. The list is added before the bar
 * so the bar draws on top, and NoteListView pads its top by the bar's height. Settings opens for a
 * result, and a logout result closes this screen. Each onResume fetches the manager of whoever is
 * signed in now, reloads it from its database and refills the view, so changes made on other
 * screens appear.
 */
package com.arcsoft.arcnote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

/**
 * The note list of the signed-in (or default) user, read again each time it comes to the front.
 */
public class NoteListForHZ extends ArcNoteActivity {

	private static final int ID_TITLE_BAR = 1;
	private static final int REQUEST_SETTINGS = 1;

	private NoteListManager mNoteListMgr = null;
	private NoteListView mNoteListView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ExitApplication) getApplicationContext()).addActivity(this);

		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		setContentView(main);

		// Fetched without loading; onResume, which follows onCreate, loads it before the screen is
		// shown.
		mNoteListMgr = NoteListManager.getInstance(this);
		// The count passed is the number of groups, so every group is shown. Thumbnails decode at
		// the full grid size and are cached, while the rows display them at half that size.
		mNoteListView = new NoteListView(this, mNoteListMgr.getNoteItemsAll(),
				mNoteListMgr.getNoteItemsAll().size(), null, new AsyncImageLoader(
						ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_WIDTH_Vaule),
						ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_HEIGHT_Vaule), true), false);
		main.addView(mNoteListView);

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setId(ID_TITLE_BAR);
		titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
		main.addView(titleBar, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(72)));

		TextView title = new TextView(this);
		title.setText(com.arcsoft.arcnotezh.R.string.app_name);
		title.setTextColor(Color.WHITE);
		title.setTextSize(25);
		title.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title, param);

		// the way to the settings
		TextView settings = new TextView(this);
		settings.setText(com.arcsoft.arcnotezh.R.string.settings);
		settings.setTextColor(Color.WHITE);
		settings.setTextSize(18);
		settings.setGravity(Gravity.CENTER);
		settings.setPadding(ScaleUtils.scaleY(15), 0, ScaleUtils.scaleY(15), 0);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleBar.addView(settings, param);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(NoteListForHZ.this, SettingPageForZH.class), REQUEST_SETTINGS);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the user logged out in the settings
		if (requestCode == REQUEST_SETTINGS && resultCode == ArcNoteZHGlobalDef.RESULT_USER_FINISH) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the user signed in now, who may have changed in the settings
		mNoteListMgr = NoteListManager.getInstance(this);
		// Reads the database again and replaces the held groups in the same list object that
		// getNoteItemsAll returns.
		mNoteListMgr.initialize();
		mNoteListView.updateData(mNoteListMgr.getNoteItemsAll(), mNoteListMgr.getNoteItemsAll().size());
	}
}
