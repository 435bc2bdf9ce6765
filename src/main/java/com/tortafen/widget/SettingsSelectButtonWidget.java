/*
 * A row with a RadioButton that ignores direct taps; the row's click listener, made for this row,
 * is how it gets checked.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A settings row that marks one choice among several: tapping it selects it.
 */
public class SettingsSelectButtonWidget extends SettingsButtonWidget {

	final CompoundButton toggleButton;

	public SettingsSelectButtonWidget(Context context) {
		this(context, null);
	}

	public SettingsSelectButtonWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		toggleButton = new RadioButton(context);
		// Not clickable, so every tap reaches the row's listener instead.
		toggleButton.setClickable(false);
		addView(toggleButton);
		setOnClickListener(new SelectButtonClickListener(this));
	}

	public void setChecked(boolean checked) {
		toggleButton.setChecked(checked);
	}

	/**
	 * Only ever checks; unchecking the other choices is left to the caller.
	 */
	void openSelector() {
		toggleButton.setChecked(true);
	}
}
