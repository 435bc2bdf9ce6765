/*
 * A Button that only carries an int type for its click handler to read; it adds no drawing or
 * behaviour of its own.
 */
package com.tortafen.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The goto button of a place page. Its type tells what a tap does: 0 plain goto, 1 simulate,
 * 2 home / office setting, 3 add to the trip being edited.
 */
public class NaviGotoButton extends Button {

	/**
	 * Stays 0, the plain goto, until setType is called; setType stores any int as given.
	 */
	int type;

	public NaviGotoButton(Context context) {
		super(context);
	}

	public NaviGotoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
