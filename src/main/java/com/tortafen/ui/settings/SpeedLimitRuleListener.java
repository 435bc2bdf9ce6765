/*
 * Listener for one choice in the speed-limit rule group. index is the choice's place in ruleGroup,
 * and ruleType is the rule that goes through RoadLimitRing.
 */
package com.tortafen.ui.settings;

import android.widget.CompoundButton;

import com.tortafen.navi.RoadLimitRing;

/**
 * A speed-limit rule checked (0 at the limit, 1 five over, 2 ten over): the other rules of the
 * group are unchecked and the rule is saved and applied.
 */
class SpeedLimitRuleListener implements CompoundButton.OnCheckedChangeListener {
	final UIPrefSettingNaviForSpeedLimit page;
	final int index;
	final int ruleType;

	SpeedLimitRuleListener(UIPrefSettingNaviForSpeedLimit page, int index, int ruleType) {
		this.page = page;
		this.index = index;
		this.ruleType = ruleType;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Only a check acts. The other choices are cleared, and the rule is saved before
		// applyRoadLimitRule puts it into effect.
		if (isChecked) {
			page.ruleGroup.setOtherRadioButtonUncheck(index);
			RoadLimitRing.setRoadLimitRuleRingType(page, ruleType);
			RoadLimitRing.applyRoadLimitRule(ruleType);
		}
	}
}
