/*
 * applyDemoSetting runs before finish, so the setting is stored before the help page leaves the
 * screen.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * The start button of the search help page: records that the help was seen and closes it.
 */
class DemoStartClickListener implements View.OnClickListener {
	final UIInfoSearchDemo demo;

	DemoStartClickListener(UIInfoSearchDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onClick(View v) {
		demo.applyDemoSetting();
		demo.finish();
	}
}
