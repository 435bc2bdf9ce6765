/*
 * Listener for one radio-style choice in the speed-limit alert group on
 * UIPrefSettingNaviForSpeedLimit. index is the choice's place in voiceGroup, and ringType is the
 * value that gets stored.
 */
package com.tortafen.ui.settings;

import android.widget.CompoundButton;

import com.tortafen.navi.RoadLimitRing;

/**
 * A speed-limit alert choice (0 close, 1 ring, 2 voice) checked: the other choices of the group
 * are unchecked and the type is saved and sent to the engine.
 */
class SpeedLimitRingListener implements CompoundButton.OnCheckedChangeListener {
	final UIPrefSettingNaviForSpeedLimit page;
	final int index;
	final int ringType;

	SpeedLimitRingListener(UIPrefSettingNaviForSpeedLimit page, int index, int ringType) {
		this.page = page;
		this.index = index;
		this.ringType = ringType;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Only a check acts; an uncheck event stores nothing.
		if (isChecked) {
			page.voiceGroup.setOtherRadioButtonUncheck(index);
			RoadLimitRing.setRoadLimitRingType(page, ringType);
		}
	}
}
