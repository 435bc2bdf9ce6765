/*
 * GridView subclass that adds no behaviour; both constructors only pass through to the platform.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the suggested words above the search keyboard; SuggestWordAdapter sets its column count.
 */
public class SuggestWordGridView extends GridView {

	public SuggestWordGridView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation uses this constructor.
	 */
	public SuggestWordGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
