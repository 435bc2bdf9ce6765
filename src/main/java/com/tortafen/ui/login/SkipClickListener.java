/*
 * Starts the home screen and finishes the reminder, so back from home does not show the reminder
 * again.
 */
package com.tortafen.ui.login;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.UIHome;

/** Skipping the member reminder goes on to the home screen. */
class SkipClickListener implements View.OnClickListener {
	final UIInfoRegisterMemberRemind activity;

	SkipClickListener(UIInfoRegisterMemberRemind activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UIHome.class));
		activity.finish();
	}
}
