/*
 * Shows the speed limit alert page with two radio groups of three buttons each: one for how the
 * alert sounds and one for which speed rule triggers it. bindRadioGroups registers each button
 * with its group. loadSettings checks the buttons that match the stored values. setListeners gives
 * every button a listener built with its position in the group and the value it stands for.
 * onSharedPreferenceChanged does nothing on this page.
 */
package com.tortafen.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.tortafen.hami.std.R;
import com.tortafen.navi.RoadLimitRing;
import com.tortafen.ui.BaseSettingsActivity;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsRadioButtonWidget;
import com.tortafen.widget.SettingsRadioGroupWidget;

public class UIPrefSettingNaviForSpeedLimit extends BaseSettingsActivity
{
	SettingsRadioGroupWidget voiceGroup;
	SettingsRadioGroupWidget ruleGroup;
	private SettingsRadioButtonWidget voiceRadio;
	private SettingsRadioButtonWidget ringRadio;
	private SettingsRadioButtonWidget closeRadio;
	private SettingsRadioButtonWidget normalSpeedRadio;
	private SettingsRadioButtonWidget fiveOverRadio;
	private SettingsRadioButtonWidget tenOverRadio;
	private String title;

	public UIPrefSettingNaviForSpeedLimit()
	{
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		title = "限速/超速提示";
		// Uses the groups and buttons that findViews assigns, so findViews must have run before
		// this.
		bindRadioGroups();
	}

	private void bindRadioGroups()
	{
		voiceGroup.addRadioButton(voiceRadio);
		voiceGroup.addRadioButton(ringRadio);
		voiceGroup.addRadioButton(closeRadio);
		ruleGroup.addRadioButton(normalSpeedRadio);
		ruleGroup.addRadioButton(fiveOverRadio);
		ruleGroup.addRadioButton(tenOverRadio);
	}

	@Override
	public void restoreState(Bundle bundle)
	{
	}

	@Override
	public void loadSettings()
	{
		restoreSelection();
	}

	private void restoreSelection()
	{
		int ringType = RoadLimitRing.getRoadLimitRingType();
		// Each group is cleared before one button is checked, so no stale selection remains; a
		// stored value outside 0 to 2 leaves the whole group unchecked.
		voiceRadio.setChecked(false);
		ringRadio.setChecked(false);
		closeRadio.setChecked(false);
		// Stored value to button: 0 is close, 1 is ring, 2 is voice, the reverse of their order in
		// voiceGroup.
		switch (ringType) {
		case 0:
			closeRadio.setChecked(true);
			break;

		case 1:
			ringRadio.setChecked(true);
			break;

		case 2:
			voiceRadio.setChecked(true);
			break;
		}
		// The rule value comes from NaviSettings, while the ring value above comes from
		// RoadLimitRing; here value and button agree: 0 checks normalSpeedRadio, 1 fiveOverRadio,
		// 2 tenOverRadio.
		int ruleType = NaviSettings.getShowRoadLimitRuleRingType();
		normalSpeedRadio.setChecked(false);
		fiveOverRadio.setChecked(false);
		tenOverRadio.setChecked(false);
		switch (ruleType) {
		case 0:
			normalSpeedRadio.setChecked(true);
			break;

		case 1:
			fiveOverRadio.setChecked(true);
			break;

		case 2:
			tenOverRadio.setChecked(true);
			break;
		}
	}

	@Override
	public void findViews()
	{
		voiceGroup = (SettingsRadioGroupWidget)findViewById(R.id.radio_group_overSpeedRemindVoice);
		ruleGroup = (SettingsRadioGroupWidget)findViewById(R.id.radio_group_overSpeedRemindRule);
		voiceRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_hint_voice);
		ringRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_hint_ring);
		closeRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_hint_close);
		normalSpeedRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_remind_normal_speed);
		fiveOverRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_remind_over_five_speed);
		tenOverRadio = (SettingsRadioButtonWidget)findViewById(R.id.radio_button_remind_over_ten_speed);
	}

	@Override
	public String getPageName()
	{
		return title;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
	}

	@Override
	public void setListeners()
	{
		// The second argument is the button's position in its group and the third is the value
		// restoreSelection maps to it, so voice is position 0 but value 2, and close is position 2
		// but value 0.
		voiceRadio.setOnCheckedChangeListener(new SpeedLimitRingListener(this, 0, 2));
		ringRadio.setOnCheckedChangeListener(new SpeedLimitRingListener(this, 1, 1));
		closeRadio.setOnCheckedChangeListener(new SpeedLimitRingListener(this, 2, 0));
		// In the rule group, position and value coincide.
		normalSpeedRadio.setOnCheckedChangeListener(new SpeedLimitRuleListener(this, 0, 0));
		fiveOverRadio.setOnCheckedChangeListener(new SpeedLimitRuleListener(this, 1, 1));
		tenOverRadio.setOnCheckedChangeListener(new SpeedLimitRuleListener(this, 2, 2));
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_navi_over_speed;
	}





}
