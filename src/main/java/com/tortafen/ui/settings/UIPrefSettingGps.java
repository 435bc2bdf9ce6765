/*
 * A screen that picks the location source, either the system provider or an NMEA source. onCreate
 * sets up LocationService and then checks the radio for the index stored in SystemLocationPrefs.
 * Checking a radio stores that source, switches the shared LocationService instance to it and
 * unchecks the other radio.
 */
package com.tortafen.ui.settings;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BasePreferenceActivity;
import com.tortafen.utility.GpsSourceType;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.SystemLocationPrefs;
import com.tortafen.widget.SettingsRadioButtonWidget;
import com.tortafen.widget.SettingsRadioGroupWidget;

public class UIPrefSettingGps extends BasePreferenceActivity {

	SettingsRadioGroupWidget systemGpsRadioGroup;
	SettingsRadioButtonWidget systemGpsRadio;
	SettingsRadioButtonWidget nmeaGpsRadio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver the radios switch; as on the map screen, set up here when nothing has yet.
		LocationService.init(this);
		updateGpsSelection();
	}

	/**
	 * A stored index other than the SYSTEM or NMEA ordinal leaves both radios unchecked.
	 */
	private void updateGpsSelection() {
		int selectedIdx = SystemLocationPrefs.getSystemLocationIndex(this);

		if (selectedIdx == GpsSourceType.SYSTEM.ordinal())
			systemGpsRadio.setChecked(true);
		else if (selectedIdx == GpsSourceType.NMEA.ordinal())
			nmeaGpsRadio.setChecked(true);

	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_event_gps_setting);
	}

	@Override
	public int getLayoutId() {
		return R.layout.setting_navi_gps;
	}

	@Override
	public void findViews() {
		systemGpsRadioGroup = (SettingsRadioGroupWidget) findViewById(R.id.radio_group_widget_gps_setting);
		systemGpsRadio = (SettingsRadioButtonWidget) findViewById(R.id.radio_btn_gps_system);
		nmeaGpsRadio = (SettingsRadioButtonWidget) findViewById(R.id.radio_btn_gps_advance_nmea);
	}

	@Override
	public void setListeners() {
		systemGpsRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked)
					selectSystemGps();

			}
		});

		nmeaGpsRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked)
					selectNmeaGps();
			}
		});
	}

	/**
	 * Stores the choice, then switches the receiver, then unchecks the NMEA radio. That radio's
	 * listener ignores unchecking, so the change does not bounce back.
	 */
	void selectSystemGps() {
		LocationService gpsReceiver = LocationService.getInstance();
		SystemLocationPrefs.setSystemLocationIndex(this, GpsSourceType.SYSTEM);
		gpsReceiver.useSystemGps(this);
		nmeaGpsRadio.setChecked(false);
	}

	/**
	 * Mirrors selectSystemGps for the NMEA source and unchecks the system radio last.
	 */
	void selectNmeaGps() {
		LocationService gpsReceiver = LocationService.getInstance();
		SystemLocationPrefs.setSystemLocationIndex(this, GpsSourceType.NMEA);
		gpsReceiver.useNmeaGps(this);
		systemGpsRadio.setChecked(false);
	}

	/**
	 * Up closes this screen; every other item goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;

		switch (item.getItemId())
		{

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
	 * Left empty because updateGpsSelection in onCreate loads the selection instead.
	 */
	@Override
	public void loadSettings() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

	}
}
