/*
 * Gives the pixel width of a lane row: the dp icon width rounded to pixels, times the lane count.
 */
package com.tortafen.ui.widget;

import android.content.Context;

/**
 * Measures the lane row that MultiLanesWidget shows.
 */
public class LaneViewHelper {

	/** Width of one lane icon in dp. */
	static final int LANE_WIDTH_DP = 32;

	static int laneWidth(Context context) {
		return (int) (LANE_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Total width in pixels of the lane row for the given lane infos. */
	public static int getTotalWidth(Context context, int[] lanes) {
		// A null array gives 0. At density 1.5 each lane is 48 pixels, so 3 lanes are 144.
		return lanes == null ? 0 : lanes.length * laneWidth(context);
	}
}
