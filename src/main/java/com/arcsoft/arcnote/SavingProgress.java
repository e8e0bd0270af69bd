/*
 * Builds its layout in code as one vertical column holding a message, a horizontal bar, a grey
 * count line and a single button. The button's role hangs on mbEnded: while work runs it forwards
 * clicks to the listener, and after onSaveEndWithoutView it closes the dialog. Call onSaveStart
 * before each run so a reused dialog starts again at zero with a cancel button.
 */
package com.arcsoft.arcnote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;

/**
 * Progress of a long save or import: a message, a bar with a count line, and a cancel button that
 * turns into a close button when the work ends.
 */
public class SavingProgress extends Dialog {

	private final TextView mMessage;
	private final ProgressBar mProgressBar;
	private final TextView mProgressText;
	private final Button mButton;
	private View.OnClickListener mCancelListener = null;
	/**
	 * Set by onSaveEndWithoutView and cleared by onSaveStart; the click handler reads it to choose
	 * between closing and cancelling.
	 */
	private boolean mbEnded = false;

	public SavingProgress(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		int pad = ScaleUtils.scale(20);
		layout.setPadding(pad, pad, pad, pad);

		mMessage = new TextView(context);
		mMessage.setTextColor(Color.BLACK);
		layout.addView(mMessage);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		layout.addView(mProgressBar);
		mProgressText = new TextView(context);
		mProgressText.setTextColor(Color.DKGRAY);
		layout.addView(mProgressText);
		mButton = new Button(context);
		mButton.setText(android.R.string.cancel);
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Before the end, with no listener set, a click does nothing, so the dialog stays
				// up until its owner closes it.
				if (mbEnded) {
					hide();
				} else if (mCancelListener != null) {
					mCancelListener.onClick(v);
				}
			}
		});
		layout.addView(mButton);
		setContentView(layout);
	}

	public void setMessage(CharSequence message) {
		mMessage.setText(message);
	}

	public void setIndeterminateDrawable(Drawable d) {
		mProgressBar.setIndeterminateDrawable(d);
	}

	/**
	 * The bar runs from 0 to max, and ProgressBar's own default max is 100, so set the total
	 * before the first setProgress. With max 40, progress 10 fills a quarter.
	 */
	public void setMax(int max) {
		mProgressBar.setMax(max);
	}

	public void setProgress(int progress) {
		mProgressBar.setProgress(progress);
	}

	/**
	 * Moves the bar and rewrites the count line together; the one-argument form leaves the text as
	 * it was.
	 */
	public void setProgress(int progress, String text) {
		setProgress(progress);
		mProgressText.setText(text);
	}

	// a new run: the bar at 0 and the button cancels
	public void onSaveStart() {
		mbEnded = false;
		setProgress(0, "");
		mButton.setText(android.R.string.cancel);
	}

	// the work ended with nothing to open: the button, labelled text, closes the dialog
	public void onSaveEndWithoutView(String text) {
		mbEnded = true;
		mButton.setText(text);
	}

	public void setCancleButtonListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}
}
