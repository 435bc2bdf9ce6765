/*
 * Forwards a tap on the about page's logo to UIAboutNaviKing.openNonDeveloperDemo and does nothing
 * else.
 */
package com.tortafen.ui.settings;

import android.view.View;

/** A tap on the about page's logo opens the demo for non-developers. */
class NaviKingLogoClickListener implements View.OnClickListener {
	final UIAboutNaviKing activity;

	NaviKingLogoClickListener(UIAboutNaviKing activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openNonDeveloperDemo();
	}
}
