/*
 * The main navigation settings page. Buttons open sub-screens for hints, map display, routing
 * mode, location source and the home and office places, and two switches write their preferences
 * directly. A reset button restores defaults after confirmation. refreshSummaries loads the saved
 * places into homeInfo and companyInfo and shows them. It runs in onCreate and again on every
 * resume, so returning from a place editor updates the summaries. openHomeOrCompany relies on
 * those loaded fields.
 */
package com.tortafen.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BasePreferenceActivity;
import com.tortafen.ui.info.UIInfoHomeOrCompany;
import com.tortafen.ui.info.UIInfoHomeOrCompanyInfo;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.gpslog.GpsLogRecorder;
import com.tortafen.utility.NaviSettings;
import com.tortafen.widget.SettingsButtonWidget;
import com.tortafen.widget.SettingsSwitchWidget;

public class UIPrefSettingMain extends BasePreferenceActivity{

	public String aboutCategory;
	/**
	 * Same literal that UIPrefSettingDefaultRoutingMode.restoreState reads; the routing button
	 * below passes the literal directly.
	 */
	public final String isParentFromSettingKey = "isParentFromSetting";

	SettingsButtonWidget naviHintButton;
	SettingsButtonWidget mapDisplayButton;
	SettingsButtonWidget routingModeButton;
	SettingsButtonWidget gpsLocationMethodButton;
	SettingsSwitchWidget gpsLogSwitch;
	SettingsSwitchWidget backgroundGpsCloseSwitch;

	SettingsButtonWidget homeButton;
	SettingsButtonWidget companyButton;
	Button recoveryButton;

	/**
	 * Set by refreshSummaries and read by openHomeOrCompany, so they stay null until
	 * refreshSummaries first runs.
	 */
	HomeOfficeLocation homeInfo;
	HomeOfficeLocation companyInfo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.refreshSummaries();
		this.initTopBar();

		setAnalyticsCategory();
		showGpsLogSwitch();
	}

	private void setAnalyticsCategory() {
		aboutCategory = getString(R.string.ga_category_about_navi_setting);
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_event_navi_setting);
	}

	private void initTopBar(){
		MemberHelper.promptLoginIfNeeded(this, 9, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_info_setting_main;
	}

	@Override
	public void findViews() {
		naviHintButton = (SettingsButtonWidget) findViewById(R.id.btn_openUIPrefSettingNaviHint);
		mapDisplayButton = (SettingsButtonWidget) findViewById(R.id.btn_openUIPrefSettingMapDisplaySetting);
		routingModeButton = (SettingsButtonWidget) findViewById(R.id.btn_openUIPrefSettingDefaultRoutingMode);
		gpsLocationMethodButton = (SettingsButtonWidget) findViewById(R.id.btn_userSelectedGpsLocationMethod);
		gpsLogSwitch = (SettingsSwitchWidget) findViewById(R.id.btn_recored_gps_log);
		backgroundGpsCloseSwitch = (SettingsSwitchWidget) findViewById(R.id.btn_userBackgourdCloseGps);
		homeButton = (SettingsButtonWidget) findViewById(R.id.btn_setting_home);
		companyButton = (SettingsButtonWidget) findViewById(R.id.btn_setting_company);
		recoveryButton = (Button) findViewById(R.id.button_recovery_value);
	}

	void showGpsLogSwitch() {
		gpsLogSwitch.setVisibility(View.VISIBLE);
	}

	@Override
	public void setListeners() {
		naviHintButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opened by action string rather than class, so the target is whichever activity
				// declares that action.
				Intent intent = new Intent("open.ui.setting.navi.hint");
				intent.putExtra(isParentFromSettingKey, true);
				startActivity(intent);

			}
		});

		mapDisplayButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = UIPrefSettingMapDisplaySetting.createIntent(UIPrefSettingMain.this, true);
				startActivity(intent);
			}
		});

		routingModeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View btn) {
				Intent intent = new Intent("open.ui.routing");
				intent.putExtra("isParentFromSetting", true);
				startActivity(intent);

			}
		});

		gpsLocationMethodButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View btn) {
				Intent intent = new Intent(UIPrefSettingMain.this, UIPrefSettingGps.class);
				startActivity(intent);
			}
		});


		gpsLogSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// Each toggle writes straight to storage; there is no separate save step.
				GpsLogRecorder.setGpsLogEnabled(UIPrefSettingMain.this, isChecked);
			}
		});

		backgroundGpsCloseSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				NaviSettings.setBackgroundReceiveGpsSignal(UIPrefSettingMain.this, isChecked);
			}
		});

		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View btn) {
				// 2 takes the home branch in openHomeOrCompany, and 3 falls through to its office
				// branch.
				openHomeOrCompany(2);
			}
		});

		companyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View btn) {
				openHomeOrCompany(3);
			}
		});

		recoveryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder userTermDialog = new AlertDialog.Builder(UIPrefSettingMain.this);
				// Not cancelable, so the dialog closes only through its two buttons.
				userTermDialog.setCancelable(false);
				userTermDialog.setMessage(R.string.pref_screen_recovery);
				userTermDialog.setPositiveButton("確定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// After resetting to defaults, the summaries and both switches are
								// refreshed, because loadSettings is not run again here.
								SettingEngine.reloadSettings(UIPrefSettingMain.this);
								refreshSummaries();
								refreshGpsLogSwitch();
								refreshBackgroundGpsSwitch();
							}
						});
				userTermDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				userTermDialog.show();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public void restoreState(Bundle bundle) {

	}

	/**
	 * For each place a non-empty title wins and an empty title falls back to the name. When both
	 * are empty the summary shows the not-set string. For example, an empty title with the name
	 * "A" shows "A".
	 */
	public void refreshSummaries() {
		homeInfo = NaviSettings.getHomeLocation(this);
		companyInfo = NaviSettings.getOfficeLocation(this);

		String homeTitle, companyTitle;

		if (homeInfo.title.length() == 0)
			homeTitle = homeInfo.name;
		else
			homeTitle = homeInfo.title;

		if (companyInfo.title.length() == 0)
			companyTitle = companyInfo.name;
		else
			companyTitle = companyInfo.title;


		String unsetString = getString(R.string.tv_un_setup);
		homeButton.setSummary(homeTitle.length() > 0 ? homeTitle : unsetString);
		companyButton.setSummary(companyTitle.length() > 0 ? companyTitle : unsetString);

	}

	@Override
	public void onResume() {
		super.onResume();
		this.refreshSummaries();
		MemberHelper.syncChangedSettings(this);
	}

	/**
	 * type 2 means home and any other value means office. homeInfo and companyInfo must already be
	 * loaded by refreshSummaries. An unset place opens the set-up screen; a saved one its info page
	 * prefilled.
	 */
	private void openHomeOrCompany(int type) {

		// requestType is set before either screen is started.
		requestType = type;

		String name;
		String addr;
		boolean unset;
		if (type == 2) {
			name = homeInfo.name;
			addr = homeInfo.address;
			unset = homeInfo.isEmpty();
		} else {
			name = companyInfo.name;
			addr = companyInfo.address;
			unset = companyInfo.isEmpty();
		}
		// An unset place opens the set-up screen with only the type. A saved place opens its info
		// page with name, address and type.
		if(unset) {
			startActivity(UIInfoHomeOrCompany.newIntent(this,
					UIInfoHomeOrCompany.class, type));
		} else {
			startActivity(UIInfoHomeOrCompanyInfo.newIntent(this,
				UIInfoHomeOrCompanyInfo.class, name, addr, type));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}

	@Override
	public void loadSettings() {

		// Both switches are filled from stored values; refreshGpsLogSwitch and
		// refreshBackgroundGpsSwitch repeat these same reads after a reset.
		backgroundGpsCloseSwitch.setChecked(NaviSettings.isBackgroundReceiveGpsSignal(this));
		gpsLogSwitch.setChecked(GpsLogRecorder.isGpsLogEnabled(this));
	}

	public void refreshBackgroundGpsSwitch() {
		backgroundGpsCloseSwitch.setChecked(NaviSettings.isBackgroundReceiveGpsSignal(this));
	}

	public void refreshGpsLogSwitch() {
		gpsLogSwitch.setChecked(GpsLogRecorder.isGpsLogEnabled(this));
	}
}
