/*
 * Forwards a tap on the member page to AppUtils.openScoreRuleLink, passing that page as the
 * context.
 */
package com.tortafen.ui.settings;

import android.view.View;

import com.tortafen.utility.AppUtils;

/** Opens the score rules page. */
class ScoreLinkClickListener implements View.OnClickListener {
	final UIMemberInfo activity;

	ScoreLinkClickListener(UIMemberInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openScoreRuleLink(activity);
	}
}
