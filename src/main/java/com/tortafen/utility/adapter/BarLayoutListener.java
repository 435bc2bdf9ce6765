/*
 * Registered on a row's ViewTreeObserver. On the first layout pass that reports a positive row
 * height, it unregisters itself, stores the height in the adapter's cachedBarHeight for later
 * rows, and sizes this row's bar through setBarHeight.
 */
package com.tortafen.utility.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tortafen.ui.widget.TmcSpeedView;

/**
 * Waits for a route list row to be laid out, then records the row height as the traffic bar
 * height for all rows and applies it to this row's bar.
 */
class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RouteGuideListAdapter adapter;
	final View parentView;
	final TmcSpeedView tmcBar;

	BarLayoutListener(RouteGuideListAdapter adapter, View parentView, TmcSpeedView tmcBar) {
		this.adapter = adapter;
		this.parentView = parentView;
		this.tmcBar = tmcBar;
	}

	@Override
	public void onGlobalLayout() {
		int height = parentView.getHeight();
		// A row not laid out yet reports 0; the listener then waits for the next pass.
		if (height <= 0) {
			return;
		}
		// The listener is removed before the height is used, so later layout passes do not run
		// this again.
		parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		adapter.cachedBarHeight = height;
		adapter.setBarHeight(tmcBar, height);
	}
}
