/*
 * Shows version details on one screen: app version, map version, map data path, engine version,
 * market version, and optionally the voice engine version and a special version label. findViews
 * binds every view, and onCreate then fills them through populateVersionTexts and
 * updateSpecialVersion. Each text comes from a small value method that wraps a helper call. The
 * update button opens the database download screen, but only when a network connection exists.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.vr.VoiceMode;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.GoogleStdMatsuPrefs;
import com.tortafen.utility.auther.AuthHelper;
import com.tortafen.utility.auther.SpecialVersionHelper;

public class UIAboutNaviKingVersionInfo extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setActionBarMode(0);
		
		// Both fill steps dereference views bound in findViews without null checks, so they depend
		// on those views already being found.
		populateVersionTexts();
		updateSpecialVersion();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.info_about_naviking_version_info;
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_pref_about_version); 
	}
	
	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	/**
	 * Only updateButton is null-checked before use; every other view here is used directly once
	 * findViews has assigned it.
	 */
	LinearLayout vrLayout, specialVersionGroup;
	TextView apkVersionText, mapVersionText, mapDataPathText, engineVersionText, 
	marketVersionText, vrEngineVersionText, specialVersionText;
	Button updateButton;
	
	@Override
	public void findViews() {
		vrLayout = (LinearLayout) findViewById(R.id.vr_linear_layout);
		apkVersionText = (TextView) findViewById(R.id.tv_apk_version);
		mapVersionText = (TextView) findViewById(R.id.tv_map_version);
		mapDataPathText = (TextView) findViewById(R.id.tv_map_data_path);
		engineVersionText = (TextView) findViewById(R.id.engine_version);
		marketVersionText = (TextView) findViewById(R.id.market_version);
		vrEngineVersionText = (TextView) findViewById(R.id.vr_engine_version);
		updateButton = (Button) findViewById(R.id.btn_update);
		
		specialVersionGroup = (LinearLayout)findViewById(R.id.group_special_version);
		specialVersionText = (TextView) findViewById(R.id.soft_mobile_version);
	}
	
	@Override
	public void setListeners() {
		if (updateButton != null)
			updateButton.setOnClickListener(new UpdateButtonClickListener(this));
	}
	
	/**
	 * Connectivity is checked first, so offline the user gets a connect-fail message and no
	 * download activity is started.
	 */
	final void openDbDownload() {
		if (AppUtils.isNetworkConnected(this)) {
			Intent i = new Intent(this, UIDBDownloadActivity.class);
			startActivity(i);
		} else {
			ApiHelper.showMessage(this, R.string.ui_download_connect_fail);
		}
	}

	private void populateVersionTexts() {
		apkVersionText.setText(apkVersionValue());
		mapVersionText.setText(mapVersionValue());
		mapDataPathText.setText(mapDataPathValue());

		engineVersionText.setText(engineVersionValue());
		marketVersionText.setText(marketVersionValue());

		// The voice row is decided last because it may hide vrLayout and query the voice engine
		// only when needed.
		updateVrVisibility();
		
	}
	
	private void updateSpecialVersion() {
		/** 定製版本識別 */
		if (!SpecialVersionHelper.hasSpecialVersion(this)) {
			specialVersionGroup.setVisibility(View.GONE);
		} else {
			String specialVersion = SpecialVersionHelper.getSpecialVersion(this);
			specialVersionGroup.setVisibility(View.VISIBLE);
			specialVersionText.setText(specialVersion);
		}
	}

	private void updateVrVisibility() {
		boolean isDeviceValid = DeviceUtil.isValidDevice(this);
		boolean needsVoiceFiles = VoiceMode.needsRestore(this);
		boolean voiceFileExists = VoiceMode.areVoiceFilesReady(this);

		// All three checks must pass, for example a valid device whose voice files are both needed
		// and ready. If any one fails, the row is gone and VoiceCommands is never queried.
		if (needsVoiceFiles && isDeviceValid && voiceFileExists) {
			vrLayout.setVisibility(View.VISIBLE);
			vrEngineVersionText.setText(vrEngineVersionValue());
		} else {
			vrLayout.setVisibility(View.GONE);
		}
	}

	private String vrEngineVersionValue() {
		return VoiceCommands.getEngineVersion(this, 1) ;
	}

	private String marketVersionValue() {
		String strDataValue = AuthHelper.getMarketVersion(this);
		// NFC 加入
		return (GoogleStdMatsuPrefs.getGoogleStdMatsuValue(this)) != "" ? strDataValue + String
				.format("(NFC:%s)", GoogleStdMatsuPrefs.getGoogleStdMatsuValue(this))
				: strDataValue;
	}

	private String engineVersionValue() {
		return SettingEngine.getEngineVersion();
	}

	private String apkVersionValue() {
		return ApiHelper.getAppVersion(this);
	}

	private String mapDataPathValue() {
		return DataDirectoryHelper2.getNaviEnginePath(this);
	}

	private String mapVersionValue() {
		String ver = AppStateFlags.getMapVersion(this);
		// A null map version is shown as the load-failure string instead of being passed to
		// setText.
		return (ver != null) ? ver : getString(R.string.ui_tv_load_version_fail);
	}
}
