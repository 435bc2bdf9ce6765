/*
 * Thin wrappers the navigation map calls each tick: one schedules a banner redraw and one prints
 * the tick count. Both touch views and so belong on the UI thread.
 */
package com.tortafen.utility.display;

import android.view.View;
import android.widget.TextView;

/**
 * Small per-tick view refreshes of the navigation map.
 */
public class ViewUpdater {

	/** Redraws the signboard banner from the engine's current frame. */
	public static void refreshBanner(View banner) {
		banner.invalidate();
	}

	/** Shows the engine timer tick count. */
	public static void showTimerCount(TextView view, int count) {
		view.setText(String.valueOf(count));
	}
}
