/*
 * Enter-key handler of the search field in UIInfoIntersection that acts only on the key's release.
 */
package com.tortafen.ui.info;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter on the field runs the search when the input holds two road names, else shows the input
 * error.
 */
class SearchEditKeyListener implements View.OnKeyListener {
	final UIInfoIntersection intersection;

	SearchEditKeyListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the release of Enter is taken, so one press runs one search; other keys return
		// false and reach the field.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP)
			return false;
		// validateInput returns 0 for acceptable input; any other value shows the error.
		if (intersection.validateInput(intersection.searchEdit.getText().toString()) == 0)
			intersection.searchIntersection();
		else
			intersection.showInputError();
		return true;
	}
}
