/*
 * Both constructors pass the horizontal progress bar style attribute, so the bar gets that style
 * whether it is made in code or from a layout file.
 */
package com.tortafen.ui.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar standing on its side, showing the distance left to the next crossing.
 */
public class VerticalProgressBar extends ProgressBar {

	public VerticalProgressBar(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
