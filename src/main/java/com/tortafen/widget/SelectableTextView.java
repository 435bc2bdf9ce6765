/*
 * A TextView built only in code, with selectability fixed when it is built.
 */
package com.tortafen.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A word cell of the suggestion grids; its text can be made selectable for copying.
 */
public class SelectableTextView extends TextView {

	public SelectableTextView(Context context, boolean selectable) {
		super(context);
		// Set once here; the class offers no other way to change it.
		setTextIsSelectable(selectable);
	}
}
