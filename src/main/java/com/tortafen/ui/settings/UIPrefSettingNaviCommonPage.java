/*
 * Shows one on/off setting page whose content is picked by a string key read from the "layout_id"
 * entry of the incoming bundle. restoreState passes that key to applyHintType. applyHintType fills
 * the page title, hint image and description resources, and the preference key that loadSettings
 * reads to set the switch. onCreate then draws the hint from those fields. When a preference
 * changes, onSharedPreferenceChanged forwards the new value for the matching key to the navigation
 * engine or overlay settings.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.HighwayBuildingSettings;
import com.tortafen.navi.RoadGuideLineSettings;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BaseSettingsActivity;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsSwitchWidget;

public class UIPrefSettingNaviCommonPage extends BaseSettingsActivity
{
	/**
	 * Image and text resource ids chosen by applyHintType and read by updateHintView; both stay 0
	 * until a recognized key has been applied.
	 */
	protected int iconResId;
	protected int descResId;
	protected ImageView hintIcon;
	protected TextView hintDesc;
	protected SettingsSwitchWidget naviHintSwitch;
	protected String title;
	/**
	 * Preference key read by loadSettings; null until applyHintType matches a key, e.g. "CCTV"
	 * sets "showCCTVView".
	 */
	protected String prefKey;
	/**
	 * Shown only on the CCTV page; applyHintType hides it first on every call.
	 */
	protected TextView warningInfo;

	public UIPrefSettingNaviCommonPage()
	{
	}

	@Override
	public void restoreState(Bundle bundle)
	{
		// A null bundle, or one without "layout_id", leaves every page field at its default.
		if (bundle != null) {
			Object obj = bundle.get("layout_id");
			if (obj != null) {
				// applyHintType dereferences naviHintSwitch and warningInfo, so findViews must
				// have run before this.
				applyHintType(obj.toString());
			}

		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		// updateHintView reads iconResId and descResId, which are only set when restoreState has
		// already run with a known key.
		super.onCreate(bundle);
		updateHintView();
	}

	@Override
	public void loadSettings()
	{
		// Defaults to true, so a key that was never written shows the switch as on.
		naviHintSwitch.setChecked(NaviSettings.prefs.getBoolean(prefKey, true));
	}

	@Override
	public void findViews()
	{
		naviHintSwitch = (SettingsSwitchWidget)findViewById(R.id.switch_navi_hint);
		hintIcon = (ImageView)findViewById(R.id.navi_hint_icon);
		hintDesc = (TextView)findViewById(R.id.navi_hint_desc);
		warningInfo = (TextView)findViewById(R.id.navi_hint_warning_info);
	}

	@Override
	public void setListeners()
	{
		naviHintSwitch.setOnCheckedChangeListener(new NaviCommonPageSwitchListener(this));
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_navi_hint_common_page;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s)
	{
		// Only the keys below reach the engine; "showCCTVView" has no branch, so here the CCTV
		// switch changes only the stored preference. The first three keys all call setExtInfoBool
		// and differ only in its first argument, 0 to 2.
		if (s.equals("showComplexSimView")) {
			SettingEngine.setExtInfoBool(0, 0, NaviSettings.isShowComplexSimView());
		}
		else if (s.equals("showComplexRoadView")) {
			SettingEngine.setExtInfoBool(1, 0, NaviSettings.isShowComplexRoadView());
		}
		else if (s.equals("showTMCView")) {
			SettingEngine.setExtInfoBool(2, 0, NaviSettings.isShowTmcView());
		}
		else if (s.equals("showRoadDirectionView")) {
			SettingEngine.setRoadSignUsing(NaviSettings.isShowRoadDirectionView());
		}
		else if (s.equals("showMultiRoadDirectionView")) {
			SettingEngine.setShowLaneInfo(NaviSettings.isShowMultiRoadDirectionView());
		}
		else if (s.equals("showNationalBuildingView")) {
			HighwayBuildingSettings.setHighwayBuilding(NaviSettings.isShowNationalBuildingView());
		}
		else if (s.equals("destinationLineView")) {
			RoadGuideLineSettings.setDrawGuideLine(NaviSettings.isDestinationLineView());
		}
	}

	@Override
	public String getPageName()
	{
		return title;
	}

	private void updateHintView()
	{
		hintIcon.setImageResource(iconResId);
		hintDesc.setText(getString(descResId));
	}

	private void applyHintType(String s)
	{
		// Reset on every call, so only the CCTV branch ends with the warning visible.
		warningInfo.setVisibility(View.GONE);
		// These strings must equal the keys the hint list page passes, spelling included, e.g.
		// "MutilRoadDirection"; an unmatched key changes nothing besides hiding the warning.
		if (s.equals("TMCInfo")) {
			// Only the TMC and CCTV branches retitle the switch; the other pages keep whatever
			// title the switch already has.
			naviHintSwitch.setTitle(getString(R.string.remind_view_and_voice));
			title = "路況即時通";
			iconResId = R.drawable.demo_tmc;
			descResId = R.string.tv_tmc_info_explain;
			prefKey = "showTMCView";
			setTitle(getString(R.string.ui_name_tmc_info));
		}
		else if (s.equals("CCTV")) {
			naviHintSwitch.setTitle(getString(R.string.remind_view_and_voice));
			title = "即時影像";
			iconResId = R.drawable.demo_cctv;
			descResId = R.string.tv_cctv_info_explain;
			warningInfo.setVisibility(View.VISIBLE);
			prefKey = "showCCTVView";
			setTitle(getString(R.string.ui_name_cctv));
		}
		else if (s.equals("ComplexRoadSim")) {
			title = "複雜路口擬真頁";
			iconResId = R.drawable.demo_jv;
			descResId = R.string.tv_sim_explain;
			prefKey = "showComplexSimView";
			setTitle(getString(R.string.ui_name_road_simulator));
		}
		else if (s.equals("ComplexRoadZoomIn")) {
			title = "路口放大指示";
			iconResId = R.drawable.demo_cross;
			descResId = R.string.tv_zoon_in_explain;
			prefKey = "showComplexRoadView";
			setTitle(getString(R.string.ui_name_road_zoom_in));
		}
		else if (s.equals("RoadDirection")) {
			title = "路口看板";
			iconResId = R.drawable.demo_exit;
			descResId = R.string.tv_road_derection_explain;
			prefKey = "showRoadDirectionView";
			setTitle(getString(R.string.ui_name_destination_board));
		}
		else if (s.equals("MutilRoadDirection")) {
			title = "多車道指引";
			iconResId = R.drawable.demo_lanes;
			descResId = R.string.tv_multi_road_explain;
			prefKey = "showMultiRoadDirectionView";
			setTitle(getString(R.string.ui_name_mutil_road_direction));
		}
		else if (s.equals("NationalFreeway")) {
			title = "國道沿途設施";
			iconResId = R.drawable.demo_highway;
			descResId = R.string.national_building_hint;
			prefKey = "showNationalBuildingView";
			setTitle(getString(R.string.ui_name_national_building));
		}
		else if (s.equals("DestinationDirection")) {
			title = "目的地方向指引線";
			iconResId = R.drawable.demo_line;
			descResId = R.string.tv_destination_explain;
			prefKey = "destinationLineView";
			setTitle(getString(R.string.ui_name_destinatil_guide_line));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem)
	{
		boolean flag = false;
		switch (menuitem.getItemId()) {
		// Up reopens the hint list page, whose onResume then refreshes its summaries; returning
		// true marks the event handled.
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
