/*
 * Registered once on the footer's view tree, it runs on the first layout pass and then removes
 * itself.
 */
package com.tortafen.ui.navi;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * After the guide panel is laid out, fits the route list into the map area left below it.
 */
class GuidanceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MapViewActivity activity;

	GuidanceLayoutListener(MapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removal comes first, so the new list height, which lays the views out again, does not
		// call this a second time.
		activity.views.footerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = activity.getMapAreaHeight() - activity.views.footerView.getHeight();
		// A footer as tall as the map area or taller leaves the list as it was. A map of 800 with
		// a footer of 300 gives a list of 500.
		if (height > 0) {
			ViewGroup.LayoutParams lp = activity.views.routeListView.getLayoutParams();
			lp.height = height;
			activity.views.routeListView.setLayoutParams(lp);
		}
	}
}
