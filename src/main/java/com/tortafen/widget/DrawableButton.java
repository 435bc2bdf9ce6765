/*
 * A plain Button subclass whose picture comes from the layout's compound drawable attributes.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A menu button whose picture is the compound drawable the layout gives it.
 */
public class DrawableButton extends Button {

	public DrawableButton(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this constructor.
	 */
	public DrawableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
