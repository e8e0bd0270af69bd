package com.arcsoft.arcnote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

/**
 * The note list of the signed-in (or default) user, read again each time it comes to the front.
 */
public class NoteListForHZ extends ArcNoteActivity {

	private static final int ID_TITLE_BAR = 1;

	private NoteListManager mNoteListMgr = null;
	private NoteListView mNoteListView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ExitApplication) getApplicationContext()).addActivity(this);

		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		setContentView(main);

		mNoteListMgr = NoteListManager.getInstance(this);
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		mNoteListMgr.initialize();
		mNoteListView.updateData(mNoteListMgr.getNoteItemsAll(), mNoteListMgr.getNoteItemsAll().size());
	}
}
