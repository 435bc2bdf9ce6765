/*
 * A settings screen for choosing a vehicle type and one of six routing options, saved in
 * preferences under keys picked by routeIdx. Slot 0 uses the plain keys, and slots 1 and 2 add a 1
 * or 2 suffix. restoreState reads routeIdx, and loadSettings turns it into keys and then shows the
 * stored vehicle and the radio for the stored routingMode and avoidCostRoad pair. Each radio
 * listener writes that pair back using the same mapping. For a positive routeIdx, menu item 1024
 * runs a SettingTask and, on success, returns RESULT_OK with the slot index to the caller.
 */
package com.tortafen.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout.LayoutParams;

import com.tortafen.hami.std.R;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.SettingTask;
import com.tortafen.navi.vehicle.RouteOptionHelper;
import com.tortafen.navi.vehicle.VehicleMark;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.BasePreferenceActivity;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsButtonWidget;
import com.tortafen.widget.SettingsRadioButtonWidget;
import com.tortafen.widget.SettingsRadioGroupWidget;

import java.util.concurrent.Executors;

public class UIPrefSettingDefaultRoutingMode extends BasePreferenceActivity {
	private final String logTag = "UIPrefSettingDefaultRoutingMode";
	/**
	 * These keys belong to each instance and are set by applyRoutingModeKeys, so every instance
	 * reads and writes its own preference slot.
	 */
	String routingModeKey = "routingMode";
	String vehicleTypeKey = "vehicleType";
	String avoidCostRoadKey = "avoidCostRoad";
	/**
	 * One extra name serves three places: the launch intent in createIntent, the read in
	 * restoreState and the result intent in runRoutingTask. Caller and screen therefore agree on
	 * it.
	 */
	public static String newRouteIdxKey = "newRouteIdx";

	/**
	 * Filled only by restoreState. When true, Up restarts UIPrefSettingMain with CLEAR_TOP instead
	 * of just finishing.
	 */
	private boolean isParentFromSetting;
	/**
	 * Position of the current vehicle in RouteOptionHelper.getVehicleNames. It starts at 0 and
	 * keeps its earlier value when a stored name matches no entry.
	 */
	int vehicleTypeIdx;
	/**
	 * Route slot from restoreState. It picks the preference keys and title, decides whether menu
	 * item 1024 appears, and is passed to AvoidanceManager.setMode and returned as the result.
	 */
	int routeIdx;
	SettingsButtonWidget vehicleButton;
	/**
	 * The radios are added in order 1 to 6, so every setOtherRadioButtonUncheck call passes the
	 * zero-based position of the radio just checked, 0 for radio 1 up to 5 for radio 6.
	 */
	SettingsRadioGroupWidget routingTypeGroup;
	SettingsRadioButtonWidget routingRadio1;
	SettingsRadioButtonWidget routingRadio2;
	SettingsRadioButtonWidget routingRadio3;
	SettingsRadioButtonWidget routingRadio4;
	SettingsRadioButtonWidget routingRadio5;
	SettingsRadioButtonWidget routingRadio6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The group and radio fields must already be filled by findViews, because both calls
		// dereference them.
		addRadioButtonsToGroup();
		// Sizes rows for the current orientation; onConfigurationChanged repeats this after a
		// rotation.
		updateLayoutParams();
	}

	@Override
	public String getPageName() {
		// Two page names: one when the calling activity is RouteActivity, the other for every
		// other caller.
		return isFromRouteActivity() ? getString(R.string.ga_page_view_pref_add_route_plan) :
				getString(R.string.ga_page_view_pref_default_navi_mode);
	}

	boolean isFromRouteActivity() {
		return CallingActivityUtil.isSameActivity(callingActivity, RouteActivity.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_default_routing_mode;
	}

	@Override
	public void findViews() {
		vehicleButton = (SettingsButtonWidget) findViewById(R.id.btn_widget_routing_vehicle);
		routingTypeGroup = (SettingsRadioGroupWidget) findViewById(R.id.radio_group_routing_type);
		routingRadio1 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing1);
		routingRadio2 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing2);
		routingRadio3 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing3);
		routingRadio4 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing4);
		routingRadio5 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing5);
		routingRadio6 = (SettingsRadioButtonWidget) findViewById(R.id.radio_button_routing6);
	}

	/**
	 * Maps routeIdx to keys and title. 1 gives routingMode1, vehicleType1 and avoidCostRoad1. 2
	 * gives the matching keys ending in 2. Any other value, including 0 or a negative, keeps the
	 * unsuffixed keys and the default-routing title. Slots 1 and 2 share the same route-config
	 * title.
	 */
	private void applyRoutingModeKeys()
	{
		String key1 = "routingMode";
		String key2 = "vehicleType";
		String key3 = "avoidCostRoad";
		switch (routeIdx)
		{
			case 1:
				key1 = "routingMode1";
				key2 = "vehicleType1";
				key3 = "avoidCostRoad1";
				setTitle(getString(R.string.ui_name_navi_route_config));
				break;
			case 2:
				key1 = "routingMode2";
				key2 = "vehicleType2";
				key3 = "avoidCostRoad2";
				setTitle(getString(R.string.ui_name_navi_route_config));
				break;
			default:
				setTitle(getString(R.string.pref_screen_title_default_routing_mode));
		}
		routingModeKey = key1;
		vehicleTypeKey = key2;
		avoidCostRoadKey = key3;
	}

	/**
	 * This order fixes each radio's position in the group, which the indices used in loadSettings
	 * and setListeners rely on.
	 */
	private void addRadioButtonsToGroup() {
		routingTypeGroup.addRadioButton(routingRadio1);
		routingTypeGroup.addRadioButton(routingRadio2);
		routingTypeGroup.addRadioButton(routingRadio3);
		routingTypeGroup.addRadioButton(routingRadio4);
		routingTypeGroup.addRadioButton(routingRadio5);
		routingTypeGroup.addRadioButton(routingRadio6);
	}

	/**
	 * Returns the y component of the display size, that is the screen height.
	 */
	private int getScreenHeight() {
		return AppUtils.getDisplaySize(this).y;
	}

	/**
	 * Row heights are derived from one tenth of getScreenHeight. For example, 1920 gives a base of
	 * 192 px. Portrait then uses a 288 px vehicle bar and 192 px radio rows; landscape uses 384 px
	 * and 288 px.
	 */
	private void updateLayoutParams() {
		LayoutParams layoutParamsBar;
		LayoutParams layoutParamsRadioButton;

		// Integer division and the int casts truncate. A height of 1285 gives 128, and its 1.5 row
		// gives 192.
		int defaultRadioBtnHeight = getScreenHeight() / 10;

		// Only the landscape branch restyles the radios; the portrait branch changes just their
		// heights.
		if (isPortrait()) {
			layoutParamsBar = new LayoutParams(LayoutParams.FILL_PARENT, (int) (defaultRadioBtnHeight * 1.5));
			layoutParamsRadioButton = new LayoutParams(LayoutParams.FILL_PARENT, defaultRadioBtnHeight);
		} else {
			layoutParamsBar = new LayoutParams(LayoutParams.FILL_PARENT, defaultRadioBtnHeight * 2);
			layoutParamsRadioButton = new LayoutParams(LayoutParams.FILL_PARENT, (int) (defaultRadioBtnHeight * 1.5));

			routingRadio1.applyLandscapeStyle();
			routingRadio2.applyLandscapeStyle();
			routingRadio3.applyLandscapeStyle();
			routingRadio4.applyLandscapeStyle();
			routingRadio5.applyLandscapeStyle();
			routingRadio6.applyLandscapeStyle();
		}

		vehicleButton.setWidgetLayoutParams(layoutParamsBar);
		routingRadio1.setWidgetLayoutParams(layoutParamsRadioButton);
		routingRadio2.setWidgetLayoutParams(layoutParamsRadioButton);
		routingRadio3.setWidgetLayoutParams(layoutParamsRadioButton);
		routingRadio4.setWidgetLayoutParams(layoutParamsRadioButton);
		routingRadio5.setWidgetLayoutParams(layoutParamsRadioButton);
		routingRadio6.setWidgetLayoutParams(layoutParamsRadioButton);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
			case android.R.id.home:
				// Opened from the settings main page: restart that page with CLEAR_TOP so
				// activities above it in the task are removed. Otherwise just close this screen.
				if (isParentFromSetting) {
					Intent intent = new Intent(this, UIPrefSettingMain.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					finish();
				}
				break;
			// 1024 is the item id that onCreateOptionsMenu adds for a positive routeIdx.
			case 1024:
				runRoutingTask();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** Plans the route of this page's slot; once planned, the slot goes back to the route screen. */
	public void runRoutingTask() {
		// Guide mode is read once, before the task is built, and passed as its only execute
		// argument.
		boolean isGuideMode = NaviEngine.isGuideModeOn();
		// AvoidanceManager gets this slot's index before the task starts.
		AvoidanceManager.setMode(routeIdx);
		new SettingTask(this) {
			@Override
			public void onRouteSucceeded() {
				super.onRouteSucceeded();
				// The caller gets the slot index under newRouteIdxKey and can tell which route was
				// re-planned.
				setResult(RESULT_OK, new Intent().putExtra(newRouteIdxKey, routeIdx));
				finish();
			}
		}.executeOnExecutor(Executors.newCachedThreadPool(), isGuideMode);
	}

	@Override
	public void restoreState(Bundle bundle) {
		// With a null bundle both fields keep their defaults: false, and slot 0 with the default
		// keys.
		if (bundle != null) {
			isParentFromSetting = bundle.getBoolean("isParentFromSetting", false);
			routeIdx = bundle.getInt(newRouteIdxKey, 0);
		}
	}

	/**
	 * Keys must be resolved before any preference is read, because the reads below use the key
	 * fields.
	 */
	@Override
	public void loadSettings() {
		applyRoutingModeKeys();

		// The vehicle goes first because selectVehicleType shows or hides radios 3 to 6 before a
		// radio is checked below.
		selectVehicleType(NaviSettings.getPreferenceString(vehicleTypeKey));
		int routingMode = NaviSettings.getPreferenceInt(routingModeKey);
		boolean avoidCostRoad = NaviSettings.getPreferenceBoolean(avoidCostRoadKey);

		// Stored routingMode to radio: 0 with avoidCostRoad checks radio 6 and 0 without checks
		// radio 1. 1 checks radio 2, 2 checks radio 5, 4 checks radio 3 and 5 checks radio 4. Any
		// other value, such as 3, checks no radio here.
		switch (routingMode) {
			case 0:
				if (avoidCostRoad) {
					routingRadio6.setChecked(true);
					routingTypeGroup.setOtherRadioButtonUncheck(5);
				} else {
					routingRadio1.setChecked(true);
					routingTypeGroup.setOtherRadioButtonUncheck(0);
				}
				break;
			case 1:
				routingRadio2.setChecked(true);
				routingTypeGroup.setOtherRadioButtonUncheck(1);
				break;
			case 2:
				routingRadio5.setChecked(true);
				routingTypeGroup.setOtherRadioButtonUncheck(4);
				break;
			case 4:
				routingRadio3.setChecked(true);
				routingTypeGroup.setOtherRadioButtonUncheck(2);
				break;
			case 5:
				routingRadio4.setChecked(true);
				routingTypeGroup.setOtherRadioButtonUncheck(3);
				break;
		}
	}

	/**
	 * Looks up prefValue in the vehicle names. On a match it shows the name and icon and records
	 * the index. Vehicle indices 1 and 2 then hide radios 3 to 6, and any other index shows them.
	 * With no match, including a null prefValue, visibility follows the previous vehicleTypeIdx. A
	 * null name list only logs.
	 */
	private void selectVehicleType(String prefValue) {
		String[] vehicleList = RouteOptionHelper.getVehicleNames(this);

		if (vehicleList != null) {
			for (int i = 0; i < vehicleList.length; i++) {
				if (vehicleList[i].toString().equals(prefValue)) {
					vehicleButton.setTitle(prefValue);
					// The icon is looked up by list position i, the same index stored in
					// vehicleTypeIdx.
					vehicleButton.setLeftIcon(RouteOptionHelper.getVehicleIcon(new VehicleMark(i)));

					vehicleTypeIdx = i;

					break;
				}
			}

			switch (vehicleTypeIdx) {
				case 1:
				case 2:
					// 車種 1、2 不顯示其他路線選項
					routingRadio3.setVisibility(View.GONE);
					routingRadio4.setVisibility(View.GONE);
					routingRadio5.setVisibility(View.GONE);
					routingRadio6.setVisibility(View.GONE);
					break;
				default:
					// 其他車種顯示全部路線選項
					routingRadio3.setVisibility(View.VISIBLE);
					routingRadio4.setVisibility(View.VISIBLE);
					routingRadio5.setVisibility(View.VISIBLE);
					routingRadio6.setVisibility(View.VISIBLE);
			}
		} else
			Log.d(logTag, "CANNOT Found The String!!");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Heights and landscape styling depend on orientation, so they are recomputed here.
		updateLayoutParams();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only this slot's vehicle key is handled. The vehicle display is refreshed, and radio 1
		// is checked so the routing choice returns to the first option.
		if (key.equals(vehicleTypeKey)) {
			selectVehicleType(NaviSettings.getPreferenceString(vehicleTypeKey));
			routingRadio1.setChecked(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The route-now item is added only for a positive routeIdx, that is slot 1, slot 2 or any
		// larger value.
		if (routeIdx > 0)
			ActionBarUtils.setupMenu(menu, 1024);

		return true;
	}

	/**
	 * Builds the launch intent. routeIdx travels under newRouteIdxKey, which restoreState reads
	 * back with 0 as the default.
	 */
	public static Intent createIntent(Activity activity, int routeIdx)
	{
		Intent intent = new Intent(activity, UIPrefSettingDefaultRoutingMode.class);
		intent.putExtra(newRouteIdxKey, routeIdx);
		return intent;
	}

	/**
	 * Preselects the stored vehicle, or the first entry when none matches. Picking an item saves
	 * it under this slot's vehicle key, refreshes the button and radios at once, and closes the
	 * dialog. Cancel only closes it.
	 */
	final void showVehicleTypeDialog() {
		String[] vehicleList = RouteOptionHelper.getVehicleNames(this);
		int itemCheckedIdx = 0;

		for (int i = 0; i < vehicleList.length; i++) {
			if (vehicleList[i].equals(NaviSettings.getPreferenceString(vehicleTypeKey))) {
				itemCheckedIdx = i;
				break;
			}
		}

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.please_select_vehicle))
				.setNeutralButton(getString(R.string.cancel), null)
				.setSingleChoiceItems(vehicleList, itemCheckedIdx, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						NaviSettings.setPreferenceString(vehicleTypeKey, vehicleList[which]);
						selectVehicleType(vehicleList[which]);
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}

	@Override
	public void setListeners() {
		vehicleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View btn) {
				showVehicleTypeDialog();
			}
		});

		// Each radio writes its own routingMode code from the mapping in loadSettings. Radios
		// 1, 5 and 6 also set avoidCostRoad explicitly; radios 2–4 leave it unchanged.
		routingRadio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Unchecking is ignored, so only the newly checked radio writes and clears the
				// other five through the group.
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(0);
					NaviSettings.setPreferenceInt(routingModeKey, 0);
					NaviSettings.setPreferenceBoolean(avoidCostRoadKey, false);
				}
			}
		});
		routingRadio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(1);
					NaviSettings.setPreferenceInt(routingModeKey, 1);
				}
			}
		});
		routingRadio3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(2);
					NaviSettings.setPreferenceInt(routingModeKey, 4);
				}
			}
		});
		routingRadio4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(3);
					NaviSettings.setPreferenceInt(routingModeKey, 5);
				}
			}
		});
		routingRadio5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(4);
					NaviSettings.setPreferenceInt(routingModeKey, 2);
					NaviSettings.setPreferenceBoolean(avoidCostRoadKey, false);
				}
			}
		});
		routingRadio6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					routingTypeGroup.setOtherRadioButtonUncheck(5);
					NaviSettings.setPreferenceInt(routingModeKey, 0);
					NaviSettings.setPreferenceBoolean(avoidCostRoadKey, true);
				}
			}
		});
	}
}
