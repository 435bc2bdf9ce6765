/*
 * Stores a switch's state as a boolean NaviSettings preference, under the prefKey of the hint page
 * that owns the switch.
 */
package com.tortafen.ui.settings;

import android.widget.CompoundButton;

import com.tortafen.utility.NaviSettings;

/**
 * Saves the on / off switch of the hint page under the page's preference key.
 */
class NaviCommonPageSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final UIPrefSettingNaviCommonPage page;

	NaviCommonPageSwitchListener(UIPrefSettingNaviCommonPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// This runs on every change, so the stored value follows each flip of the switch.
		NaviSettings.setPreferenceBoolean(page.prefKey, isChecked);
	}
}
