/*
 * Runs after each key of the custom keyboard and asks KEditText to refresh the state of the
 * screen's searchEdit field for that screen.
 */
package com.tortafen.ui.info;

import com.tortafen.widget.KEditText;
import com.tortafen.widget.KeyboardPressedListener;

/**
 * Keys of the cross-road keyboard change the field, whose text watcher runs the search; this keeps
 * the field's clear icon in step.
 */
class CrossRoadKeyboardListener implements KeyboardPressedListener {
	final UIInfoIntersection intersection;

	CrossRoadKeyboardListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public void onKeyPressed() {
		KEditText.updateState(intersection, intersection.searchEdit);
	}
}
