/*
 * Shows a static screen with a title bar, a back button and a centred QR code image with a caption
 * beneath it; nothing is scanned or decoded here. On creation it registers itself with the
 * application's ExitApplication object, then builds every view in code, with sizes passed through
 * ScaleUtils. The back button finishes the activity.
 */
package com.arcsoft.arcnote;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

public class ScanQRcodeActivity extends ArcNoteActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only if the application object is an ExitApplication; otherwise it throws
		// ClassCastException before any view is built.
		ExitApplication appState = (ExitApplication) getApplicationContext();
		appState.addActivity(this);

		// 扫描二维码
		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundColor(0xffededed);
		// The drawable set here replaces the solid colour from the line above as the background.
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		this.setContentView(main);

		// title---begin
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
		titleBar.setId(1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(72));
		main.addView(titleBar, param);

		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(25);
		titleText.setText(R.string.qr_code_title);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param1.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, param1);

		ImageView backBtn = new ImageView(this);
		backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
		backBtn.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9),
				ScaleUtils.scale(30), ScaleUtils.scale(9));
		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
				ScaleUtils.scale(99), ScaleUtils.scale(72));
		param2.addRule(RelativeLayout.CENTER_VERTICAL);
		param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(backBtn, param2);

		backBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Finishes without setting a result.
				ScanQRcodeActivity.this.finish();
			}
		});

		// title---end
		RelativeLayout QRLayout = new RelativeLayout(this);
		QRLayout.setBackgroundResource(R.drawable.e_erweima_bg);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = ScaleUtils.scale(25);
		params.rightMargin = ScaleUtils.scale(25);
		// A top margin of 97 clears the 72-high title bar with 25 to spare, matching the 25 side
		// and bottom margins, since the panel is placed by margins rather than a BELOW rule.
		params.topMargin = ScaleUtils.scale(97);
		params.bottomMargin = ScaleUtils.scale(25);

		main.addView(QRLayout, params);

		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.qr_activity);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ScaleUtils.scale(300), ScaleUtils.scale(300));
		// The 300 by 300 image is centred in the panel, while the caption below is pinned to the
		// panel's bottom edge, 5 scaled units up.
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		QRLayout.addView(icon, params1);

		TextView text = new TextView(this);
		text.setText(R.string.qr_code_desp);
		text.setTextSize(12);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params2.bottomMargin = ScaleUtils.scale(5);
		QRLayout.addView(text, params2);

	}
}
