/*
 * One listener per switch. The index given at construction picks which NaviSettings setter stores
 * the new state, and the state is stored at every change.
 */
package com.tortafen.ui.settings;

import android.widget.CompoundButton;

import com.tortafen.utility.NaviSettings;

/**
 * Saves one speed-camera alert switch: 0 fixed, 1 mobile, 2 distance, 3 red light.
 */
class CameraSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final UIPrefSettingNaviForCamera page;
	final int camera;

	CameraSwitchListener(UIPrefSettingNaviForCamera page, int camera) {
		this.page = page;
		this.camera = camera;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// An index outside 0 to 3 stores nothing.
		switch (camera) {
		case 0:
			NaviSettings.setShowCameraFixedView(isChecked);
			break;
		case 1:
			NaviSettings.setShowCameraMobileView(isChecked);
			break;
		case 2:
			NaviSettings.setShowCameraDistanceView(isChecked);
			break;
		case 3:
			NaviSettings.setShowCameraRedLightFailingView(isChecked);
			break;
		}
	}
}
