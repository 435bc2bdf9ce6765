/*
 * Keeps the screen size and orientation it was made with. On each global layout it reads the map
 * surface's measured width and passes all three to the activity's resize methods, in the order
 * banner, side panels, CCTV views.
 */
package com.tortafen.ui.navi;

import android.graphics.Point;
import android.view.ViewTreeObserver;

/**
 * Resizes the banner, side panels and CCTV views once the map surface has been laid out.
 */
class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MapViewActivity activity;
	final Point screen;
	final boolean isLandscape;

	MapLayoutListener(MapViewActivity activity, Point screen, boolean isLandscape) {
		this.activity = activity;
		this.screen = screen;
		this.isLandscape = isLandscape;
	}

	@Override
	public void onGlobalLayout() {
		int measuredWidth = activity.views.surfaceView.getMeasuredWidth();
		activity.resizeBanner(screen, isLandscape, measuredWidth);
		activity.resizeSidePanels(screen, isLandscape);
		// The listener passes itself only to resizeCctvViews. The other two calls get no handle to
		// it.
		activity.resizeCctvViews(screen, isLandscape, measuredWidth, this);
	}
}
