/*
 * Closes the full screen CCTV page, so back returns to the screen that opened it.
 */
package com.tortafen.ui.navi;

import android.view.View;

/**
 * Back button of the full screen CCTV page.
 */
class CctvBackClickListener implements View.OnClickListener {
	final UIFullScreenCCTVActivity activity;

	CctvBackClickListener(UIFullScreenCCTVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
