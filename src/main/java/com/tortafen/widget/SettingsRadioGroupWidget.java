/*
 * Holds a list of radio rows, kept apart from its own child views, and unchecks all but one of
 * them by list index.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Groups SettingsRadioButtonWidget rows, by the order they were added, so that one stays checked.
 */
public class SettingsRadioGroupWidget extends LinearLayout {

	/**
	 * Index order is the order of addRadioButton calls.
	 */
	final ArrayList<SettingsRadioButtonWidget> buttons = new ArrayList<SettingsRadioButtonWidget>();

	public SettingsRadioGroupWidget(Context context) {
		this(context, null);
	}

	public SettingsRadioGroupWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addRadioButton(SettingsRadioButtonWidget button) {
		// Only records the row; the caller still has to place it in a layout.
		buttons.add(button);
	}

	/** Unchecks every button of the group except the one at index. */
	public void setOtherRadioButtonUncheck(int index) {
		// An index outside the list, such as -1, unchecks every row.
		for (int i = 0; i < buttons.size(); i++) {
			if (i != index)
				buttons.get(i).setChecked(false);
		}
	}
}
