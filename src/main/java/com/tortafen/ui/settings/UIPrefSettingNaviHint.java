/*
 * Lists the ten navigation hint options as buttons, each with a summary showing one of two fixed
 * status strings. loadSettings computes every summary from NaviSettings and runs again on each
 * resume, so returning from a detail page shows the new state. setListeners gives each button a
 * listener with the page to open. For the shared page it also passes the key that
 * UIPrefSettingNaviCommonPage.applyHintType uses to pick that page's content.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseSettingsActivity;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsButtonWidget;

public class UIPrefSettingNaviHint extends BaseSettingsActivity
{
	SettingsButtonWidget tmcBtn;
	SettingsButtonWidget cctvBtn;
	SettingsButtonWidget complexBtn;
	SettingsButtonWidget zoomInBtn;
	SettingsButtonWidget cameraAlertBtn;
	SettingsButtonWidget speedLimitBtn;
	SettingsButtonWidget roadDirectionBtn;
	SettingsButtonWidget multiRoadBtn;
	SettingsButtonWidget nationalBuildBtn;
	SettingsButtonWidget destinationBtn;
	/**
	 * The same two strings that toStatusText returns and that loadSettings also writes inline.
	 */
	private final String onText = "\u958B\u555F";
	private final String offText = "\u95DC\u9589";

	public UIPrefSettingNaviHint()
	{
	}

	@Override
	public void restoreState(Bundle bundle)
	{
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public String getPageName()
	{
		return getString(R.string.ga_page_view_pref_navi_hint_setting);
	}

	@Override
	public void loadSettings()
	{
		boolean tmcEnabled = NaviSettings.isShowTmcView();
		// Some rows call toStatusText and others repeat its ternary; both give the first string
		// for true and the second for false.
		tmcBtn.setSummary(tmcEnabled ? "\u958B\u555F" : "\u95DC\u9589");
		boolean cctvEnabled = NaviSettings.isShowCctvView();
		cctvBtn.setSummary(toStatusText(cctvEnabled));
		boolean complexSimEnabled = NaviSettings.isShowComplexSimView();
		complexBtn.setSummary(toStatusText(complexSimEnabled));
		boolean complexRoadEnabled = NaviSettings.isShowComplexRoadView();
		zoomInBtn.setSummary(toStatusText(complexRoadEnabled));
		// The camera row counts as enabled when any of the four camera flags is on, e.g.
		// isShowCameraRedLightFailingView true alone still gives the first string.
		boolean cameraEnabled = NaviSettings.isShowCameraFixedView() || NaviSettings.isShowCameraMobileView() || NaviSettings.isShowCameraDistanceView() || NaviSettings.isShowCameraRedLightFailingView();
		cameraAlertBtn.setSummary(toStatusText(cameraEnabled));
		int ringType = NaviSettings.getShowRoadLimitRingType();
		// Ring type 0 gives the second string and any other value the first, in line with
		// restoreSelection, where 0 checks the close button.
		speedLimitBtn.setSummary(ringType == 0 ? "\u95DC\u9589" : "\u958B\u555F");
		boolean roadDirectionEnabled = NaviSettings.isShowRoadDirectionView();
		roadDirectionBtn.setSummary(roadDirectionEnabled ? "\u958B\u555F" : "\u95DC\u9589");
		boolean multiRoadEnabled = NaviSettings.isShowMultiRoadDirectionView();
		multiRoadBtn.setSummary(multiRoadEnabled ? "\u958B\u555F" : "\u95DC\u9589");
		boolean nationalBuildingEnabled = NaviSettings.isShowNationalBuildingView();
		nationalBuildBtn.setSummary(nationalBuildingEnabled ? "\u958B\u555F" : "\u95DC\u9589");
		boolean destinationLineEnabled = NaviSettings.isDestinationLineView();
		destinationBtn.setSummary(destinationLineEnabled ? "\u958B\u555F" : "\u95DC\u9589");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading on resume updates the summaries after a detail page changes a setting and the
		// user comes back.
		loadSettings();
	}

	@Override
	public void findViews()
	{
		tmcBtn = (SettingsButtonWidget)findViewById(R.id.btn_tmc);
		cctvBtn = (SettingsButtonWidget)findViewById(R.id.btn_cctv);
		complexBtn = (SettingsButtonWidget)findViewById(R.id.btn_complex);
		zoomInBtn = (SettingsButtonWidget)findViewById(R.id.btn_zoomin);
		cameraAlertBtn = (SettingsButtonWidget)findViewById(R.id.btn_camera_alert);
		speedLimitBtn = (SettingsButtonWidget)findViewById(R.id.btn_speed_limit);
		roadDirectionBtn = (SettingsButtonWidget)findViewById(R.id.btn_road_derection);
		multiRoadBtn = (SettingsButtonWidget)findViewById(R.id.btn_mult_road);
		nationalBuildBtn = (SettingsButtonWidget)findViewById(R.id.btn_national_build);
		destinationBtn = (SettingsButtonWidget)findViewById(R.id.btn_destination);
	}

	@Override
	public void setListeners()
	{
		// Each key must equal a case in UIPrefSettingNaviCommonPage.applyHintType, or that page
		// opens with none of its content fields set.
		tmcBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "TMCInfo"));
		cctvBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "CCTV"));
		complexBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "ComplexRoadSim"));
		zoomInBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "ComplexRoadZoomIn"));
		// Null key: these two pages fill their own content and read no key.
		cameraAlertBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviForCamera.class, null));
		speedLimitBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviForSpeedLimit.class, null));
		roadDirectionBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "RoadDirection"));
		multiRoadBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "MutilRoadDirection"));
		nationalBuildBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "NationalFreeway"));
		destinationBtn.setOnClickListener(new NaviHintClickListener(this, UIPrefSettingNaviCommonPage.class, "DestinationDirection"));
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_navi_hint;
	}

	/**
	 * Returns the first status string for true and the second for false.
	 */
	public String toStatusText(boolean mFlag)
	{
		return mFlag ? "\u958B\u555F" : "\u95DC\u9589";
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem)
	{
		boolean flag = false;
		switch (menuitem.getItemId()) {
		// Up opens the main settings page with the clear-top flag; returning true marks the event
		// handled.
		case android.R.id.home:
			Intent intent = new Intent(this, UIPrefSettingMain.class);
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
