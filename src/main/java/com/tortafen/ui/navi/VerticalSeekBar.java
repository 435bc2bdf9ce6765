/*
 * A SeekBar subclass whose two constructors hand straight on to SeekBar, so it can be made in code
 * or from a layout file.
 */
package com.tortafen.ui.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar standing on its side on the navigation map (map panning).
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
