/*
 * Click handler of the search field in UIInfoIntersection; when useKeyboardInput is set it does
 * nothing.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.utility.AppUtils;

/**
 * With the custom keyboard, a click on the field keeps the system keyboard closed and shows the
 * custom one.
 */
class SearchEditClickListener implements View.OnClickListener {
	final UIInfoIntersection intersection;

	SearchEditClickListener(UIInfoIntersection intersection) {
		this.intersection = intersection;
	}

	@Override
	public void onClick(View v) {
		if (UIInfoIntersection.useKeyboardInput)
			return;
		// The field's window token is used to hide the system keyboard before the custom keyboard
		// panel is shown.
		AppUtils.hideKeyboardDelayed(intersection, intersection.searchEdit.getWindowToken());
		intersection.keyboardParent.setVisibility(View.VISIBLE);
	}
}
