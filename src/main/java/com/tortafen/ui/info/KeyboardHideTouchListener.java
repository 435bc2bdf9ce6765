/*
 * Hides the screen's keyboardParent on every touch event it receives, then returns false, so the
 * touched view still handles the touch.
 */
package com.tortafen.ui.info;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the custom keyboard closes it; the touch is not consumed.
 */
class KeyboardHideTouchListener implements View.OnTouchListener {
	final UIInfoIntersection intersection;

	KeyboardHideTouchListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		intersection.keyboardParent.setVisibility(View.GONE);
		return false;
	}
}
