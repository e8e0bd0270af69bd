/*
 * Has only the context constructor, so it is made in code, not inflated from layout XML.
 */
package com.arcsoft.arcnote.widget;

import android.content.Context;
import android.widget.RadioButton;

/**
 * A radio row of the app's dialogs.
 */
public class CommonRadioButton extends RadioButton {

	public CommonRadioButton(Context context) {
		super(context);
	}
}
