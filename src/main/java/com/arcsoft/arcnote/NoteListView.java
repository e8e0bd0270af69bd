/*
 * A scroll view holding one vertical list. updateData clears the list and adds one row per note,
 * group after group, with nothing between groups. Each row shows a thumbnail with a check mark
 * over it, followed by the note name. Thumbnails load through the given loader, using a path made
 * of a workspace folder plus the note's cache path.
 */
package com.arcsoft.arcnote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes in their groups, each with its thumbnail and name, below the screen's title bar. In
 * select mode a tap marks or unmarks a note.
 */
public class NoteListView extends ScrollView {

	private final LinearLayout mList;
	private final AsyncImageLoader mImageLoader;
	/**
	 * Set at construction; it decides which workspace thumbnails come from and whether rows react
	 * to taps.
	 */
	private final boolean mbSelectMode;

	public NoteListView(Context context, List<ArrayList<NoteListItem>> groups, int count, Handler handler,
			AsyncImageLoader loader, boolean bSelectMode) {
		super(context);
		mImageLoader = loader;
		mbSelectMode = bSelectMode;
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// room for the title bar drawn over the top
		setPadding(0, ScaleUtils.scale(72), 0, 0);
		mList = new LinearLayout(context);
		mList.setOrientation(LinearLayout.VERTICAL);
		addView(mList);
		updateData(groups, count);
	}

	// shows the first count groups
	public void updateData(List<ArrayList<NoteListItem>> groups, int count) {
		mList.removeAllViews();
		// Both bounds are checked, so a count larger than the list shows every group; for example,
		// count 5 with 3 groups shows 3.
		for (int i = 0; i < count && i < groups.size(); i++) {
			for (NoteListItem item : groups.get(i)) {
				mList.addView(createRow(item));
			}
		}
	}

	private View createRow(final NoteListItem item) {
		Context context = getContext();
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.gridbg);
		int pad = ScaleUtils.scale(10);
		row.setPadding(pad, pad, pad, pad);

		FrameLayout frame = new FrameLayout(context);
		ImageView thumb = new ImageView(context);
		thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		frame.addView(thumb, new FrameLayout.LayoutParams(
				ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_WIDTH_Vaule) / 2,
				ScaleUtils.scale(PictureNoteGlobalDef.GRID_IMAGE_HEIGHT_Vaule) / 2));
		final ImageView check = new ImageView(context);
		check.setImageResource(R.drawable.checkbox_btn);
		// Starts from the stored selection, so a refilled list keeps the marks on the same items.
		check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
		frame.addView(check, new FrameLayout.LayoutParams(ScaleUtils.scale(24), ScaleUtils.scale(24)));
		row.addView(frame);
		if (item.getCachePath() != null) {
			// a picture's path is relative to its owner's workspace; select mode lists the default
			// user's notes for import
			String workspace = mbSelectMode ? UTILS.getWorkspaceDir(UTILS.getDefaultUserId())
					: UTILS.getCurrentWorkSpacePath();
			// The loader tags the thumb with this path and sets a decoded bitmap only while the
			// tag still matches.
			mImageLoader.loadImage(workspace + item.getCachePath(), thumb);
		}

		TextView name = new TextView(context);
		name.setText(item.getNoteName());
		name.setTextColor(Color.BLACK);
		name.setTextSize(18.0f);
		name.setPadding(pad, 0, 0, 0);
		row.addView(name);

		if (mbSelectMode) {
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The mark lives on the item itself, so whoever holds the item lists can read
					// the selection afterwards.
					item.setSelected(!item.isSelected());
					check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
				}
			});
		}
		return row;
	}
}
