/*
 * Shows the speed camera alert page with four switches, one per camera kind, each tied to an index
 * from 0 to 3. loadSettings copies the four stored NaviSettings flags into static fields, and
 * onResume pushes those fields onto the switches. Each switch's listener is built with its index.
 * onSharedPreferenceChanged resends all four flags to SettingEngine.setSpeedCamSound using those
 * same indices.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BaseSettingsActivity;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsSwitchWidget;

public class UIPrefSettingNaviForCamera extends BaseSettingsActivity
{
	private SettingsSwitchWidget fixedSwitch;
	private SettingsSwitchWidget mobileSwitch;
	private SettingsSwitchWidget distanceSwitch;
	private SettingsSwitchWidget redLightSwitch;
	private ImageView hintIcon;
	private TextView hintDesc;
	private String title;
	/**
	 * Static, so these values are shared by every instance of this page and outlive it; only
	 * loadSettings assigns them.
	 */
	private static boolean cameraFixed;
	private static boolean cameraMobile;
	private static boolean cameraDistance;
	private static boolean cameraRedLight;

	public UIPrefSettingNaviForCamera()
	{
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Both helpers dereference views, so findViews must have filled them before these calls.
		updateHintView();
		setSwitchTitles();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
		// The key argument is ignored: any preference change resends all four flags, not just the
		// one that changed.
		SettingEngine.setSpeedCamSound(0, NaviSettings.isShowCameraFixedView());
		SettingEngine.setSpeedCamSound(1, NaviSettings.isShowCameraMobileView());
		SettingEngine.setSpeedCamSound(2, NaviSettings.isShowCameraDistanceView());
		SettingEngine.setSpeedCamSound(3, NaviSettings.isShowCameraRedLightFailingView());
	}

	@Override
	public void restoreState(Bundle bundle)
	{
	}

	@Override
	public void findViews()
	{
		hintIcon = (ImageView)findViewById(R.id.navi_hint_icon);
		hintDesc = (TextView)findViewById(R.id.navi_hint_desc);
		fixedSwitch = (SettingsSwitchWidget)findViewById(R.id.switch_camera_fixed);
		mobileSwitch = (SettingsSwitchWidget)findViewById(R.id.switch_camera_mobile);
		distanceSwitch = (SettingsSwitchWidget)findViewById(R.id.switch_camera_distance);
		redLightSwitch = (SettingsSwitchWidget)findViewById(R.id.switch_camera_redlight);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_navi_hint_camera;
	}

	@Override
	public String getPageName()
	{
		return title;
	}

	private void updateHintView()
	{
		// Set here and not in an initializer, so getPageName returns null until onCreate reaches
		// this call.
		title = "測速照相提示";
		hintIcon.setImageResource(R.drawable.demo_camera);
		hintDesc.setText(getString(R.string.tv_camera_explain));
	}

	private void setSwitchTitles()
	{
		fixedSwitch.setTitle("固定式測速照相");
		mobileSwitch.setTitle("移動式測速照相");
		distanceSwitch.setTitle("行車距離照相");
		redLightSwitch.setTitle("閃紅燈測速照相");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the switches show whatever loadSettings last stored in the
		// static fields.
		restoreSwitches();
	}

	private void restoreSwitches()
	{
		fixedSwitch.setChecked(cameraFixed);
		mobileSwitch.setChecked(cameraMobile);
		distanceSwitch.setChecked(cameraDistance);
		redLightSwitch.setChecked(cameraRedLight);
	}

	@Override
	public void loadSettings()
	{
		cameraFixed = NaviSettings.isShowCameraFixedView();
		cameraMobile = NaviSettings.isShowCameraMobileView();
		cameraDistance = NaviSettings.isShowCameraDistanceView();
		cameraRedLight = NaviSettings.isShowCameraRedLightFailingView();
	}

	@Override
	public void setListeners()
	{
		// Indices 0 to 3 match the first argument used for each flag in onSharedPreferenceChanged.
		fixedSwitch.setOnCheckedChangeListener(new CameraSwitchListener(this, 0));
		mobileSwitch.setOnCheckedChangeListener(new CameraSwitchListener(this, 1));
		distanceSwitch.setOnCheckedChangeListener(new CameraSwitchListener(this, 2));
		redLightSwitch.setOnCheckedChangeListener(new CameraSwitchListener(this, 3));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem)
	{
		boolean flag = false;
		switch (menuitem.getItemId()) {
		// Reopens the hint list page with the clear-top flag; returning true marks the Up event
		// handled.
		case android.R.id.home:
			Intent intent = new Intent(this, UIPrefSettingNaviHint.class);
			// FLAG_ACTIVITY_CLEAR_TOP
			intent.addFlags(67108864);
			startActivity(intent);
			flag = true;
			break;

		default:
			flag = super.onOptionsItemSelected(menuitem);
		}
		return flag;
	}


}
