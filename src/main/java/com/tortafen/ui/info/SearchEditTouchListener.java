/*
 * Passes every touch on the search field to UIInfoIntersection.handleTouch, whose return value
 * decides whether the field still gets the event.
 */
package com.tortafen.ui.info;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the field to the screen (clear icon, custom keyboard).
 */
class SearchEditTouchListener implements View.OnTouchListener {
	final UIInfoIntersection intersection;

	SearchEditTouchListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return intersection.handleTouch(event);
	}
}
