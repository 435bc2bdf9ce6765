/*
 * Adds a Switch at the right end of the base row and hands row taps to a SwitchClickListener made
 * for this row.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * A settings row with a switch on the right; tapping the row flips it.
 */
public class SettingsSwitchWidget extends SettingsButtonWidget {

	final CompoundButton toggleButton;

	public SettingsSwitchWidget(Context context) {
		this(context, null);
	}

	public SettingsSwitchWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Added after the base constructor, so it sits right of the text column.
		toggleButton = new Switch(context);
		addView(toggleButton);
		setOnClickListener(new SwitchClickListener(this));
	}

	public void setChecked(boolean checked) {
		toggleButton.setChecked(checked);
	}

	/**
	 * Changes made through setChecked also reach this listener.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		toggleButton.setOnCheckedChangeListener(listener);
	}
}
