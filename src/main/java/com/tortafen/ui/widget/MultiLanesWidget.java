/*
 * Rebuilds its children on each setDisplayLands call, one ImageView per entry at the width
 * LaneViewHelper computes, so the row matches getTotalWidth.
 */
package com.tortafen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of lane icons, one per lane the engine reports (GUIDE_GetCurrentLaneInfo).
 */
public class MultiLanesWidget extends LinearLayout {
	int[] lanes = new int[0];

	public MultiLanesWidget(Context context) {
		super(context);
	}

	public MultiLanesWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows one icon per lane; the lane info value is kept as the icon's level. */
	public void setDisplayLands(int[] lanes) {
		this.lanes = lanes;
		// Old icons are dropped first, so a repeated call replaces the row instead of appending to
		// it; an empty array leaves the row empty.
		removeAllViews();
		int width = LaneViewHelper.laneWidth(getContext());
		for (int lane : lanes) {
			ImageView icon = new ImageView(getContext());
			icon.setImageLevel(lane);
			addView(icon, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
		}
	}
}
