/*
 * A LinearLayout subclass with only the standard code and inflation constructors; it keeps no
 * state and draws nothing of its own.
 */
package com.tortafen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Speed camera hint panel on the navigation map; its caller only shows and hides it.
 */
public class SpeedAlertView extends LinearLayout {

	public SpeedAlertView(Context context) {
		super(context);
	}

	public SpeedAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
