/*
 * A plain LinearLayout subclass with only the standard constructors, one for code and one for
 * inflation with attributes; it adds no state or drawing.
 */
package com.tortafen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Large over-speed camera hint on the navigation map; its caller only shows and hides it.
 */
public class LargeSpeedAlertView extends LinearLayout {

	public LargeSpeedAlertView(Context context) {
		super(context);
	}

	public LargeSpeedAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
