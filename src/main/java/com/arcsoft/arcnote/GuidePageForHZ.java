/*
 * Shows the app title over the guide background, with a start button at the bottom. Tapping the
 * button writes first_run false and the current version name to the GuidePage preferences, then
 * creates the root folder. It then opens the sign-in page with from_start set and finishes the
 * guide.
 */
package com.arcsoft.arcnote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

import java.io.File;

/**
 * First-run guide. Finishing it records that this version has run, then opens the sign-in page
 * as the launch screen does.
 */
public class GuidePageForHZ extends ArcNoteActivity {

	private static final String tag = "GuidePageForHZ";
	public static final int ID_START = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ExitApplication) getApplicationContext()).addActivity(this);

		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_first_login);
		setContentView(main);

		TextView title = new TextView(this);
		title.setText(com.arcsoft.arcnotezh.R.string.arcnote_title);
		title.setTextColor(Color.BLACK);
		title.setTextSize(20.0f);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		main.addView(title, param);

		TextView start = new TextView(this);
		start.setId(ID_START);
		start.setText(com.arcsoft.arcnotezh.R.string.user_start_use);
		start.setTextColor(Color.WHITE);
		start.setTextSize(18.0f);
		start.setGravity(Gravity.CENTER);
		start.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.sign_signpage);
		param = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(300), ScaleUtils.scaleX(60));
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		param.bottomMargin = ScaleUtils.scaleX(60);
		main.addView(start, param);
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishGuide();
			}
		});
	}

	private void finishGuide() {
		Log.d(tag, "finish guide");
		SharedPreferences.Editor editor = getSharedPreferences("GuidePage", MODE_PRIVATE).edit();
		editor.putBoolean("first_run", false);
		editor.putString("version_name", UTILS.getVersion(this));
		// commit writes synchronously, so the flags are stored before the next screen starts.
		editor.commit();
		// the launch screen shows the guide again while the root folder is missing
		new File(UTILS.getRootDir()).mkdirs();

		Intent intent = new Intent(this, SignPageForHZ.class);
		intent.putExtra("from_start", true);
		startActivity(intent);
		// Finishing after startActivity takes the guide off the back stack, so Back from sign-in
		// doesn't return to it.
		finish();
	}
}
