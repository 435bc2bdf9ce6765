/*
 * Adds a RadioButton after the base row's views and gives row taps to a RadioButtonClickListener
 * made for this row. The radio is reached through setChecked and its checked-change listener.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A settings row with a radio button on the right; tapping the row checks it. A
 * SettingsRadioGroupWidget unchecks the others of its group.
 */
public class SettingsRadioButtonWidget extends SettingsButtonWidget {

	final CompoundButton toggleButton;

	public SettingsRadioButtonWidget(Context context) {
		this(context, null);
	}

	public SettingsRadioButtonWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		toggleButton = new RadioButton(context);
		// Added after the base constructor, so it sits to the right of the text column.
		addView(toggleButton);
		// The row's own taps go to this listener; the radio button still takes direct taps itself.
		setOnClickListener(new RadioButtonClickListener(this));
	}

	public void setChecked(boolean checked) {
		toggleButton.setChecked(checked);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		toggleButton.setOnCheckedChangeListener(listener);
	}

	/** The taller landscape rows get a larger title. */
	public void applyLandscapeStyle() {
		// Multiplies the current size, so each call grows it again: 20px gives 30px, and a second
		// call gives 45px.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize() * 1.5f);
	}
}
