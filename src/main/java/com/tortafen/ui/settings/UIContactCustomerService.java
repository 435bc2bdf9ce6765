/*
 * A customer service page with two phone actions and an email action. Each phone click dials a
 * number taken from string resources. The email click passes the support address, a subject and a
 * diagnostic body to AppUtils.sendEmail. h builds the subject, and l builds the body from the
 * helper methods m through q plus device build fields.
 */
package com.tortafen.ui.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.auther.AuthHelper;

public class UIContactCustomerService extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setActionBarMode(0);
		
		applyPageSettings();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.info_contact_customer_service;
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_pref_contact_customer_service);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void setListeners() {
	}

	/** The page is titled as its row on the settings hub. */
	private void applyPageSettings() {
		setTitle(R.string.settings_total_customer_service);
	}
	
	/** 付費客服電話 */
	public void onClickPayCall(View v) {
		AppUtils.callPhone(this, getString(R.string.ui_customer_service_phone_number));
	}
	
	/** 免付費客服電話 */
	public void onClickfreeCall(View v) {
		AppUtils.callPhone(this, getString(R.string.ui_free_customer_service_phone_number));
	}
	
	/** 客服信箱 */
	public void onClickContactByEmail(View v) {
		// The recipient array holds a single address, and the subject and body are built fresh on
		// each click.
		AppUtils.sendEmail(this, new String[]{ getString(R.string.ui_tv_tortafen_e_mail) }, h(), l());
	}
	
	private String h() {
		// The subject uses the application's label resource, so an app labelled "Nav" produces
		// "<Nav Android> 問題與建議".
		int labelRes = getApplicationInfo().labelRes;
		StringBuilder sb = new StringBuilder();
		sb.append("<").append(getString(labelRes)).append(" Android> 問題與建議");
		return sb.toString();
	}


	private String l() {
		StringBuilder sb = new StringBuilder();
		// The app version comes first, with the market version in parentheses, for example "程式版本:
		// 1.0 (M)".
		sb.append( "程式版本: " + o() ).append( " (" + m() + ")" ).append( "\n" );
		sb.append( "地圖資料庫: " + p() ).append( "\n" );
		sb.append( "導航引擎版本: " + n() ).append("\n");
		sb.append( "存放位置: " + q() ).append( "\n" );
		// Height is written before width by putting y first. A size with x=1080 and y=1920 gives
		// "1920 * 1080". The display size is fetched twice, once for each coordinate.
		sb.append( "解析度: " + AppUtils.getRealDisplaySize(this).y + " * " + AppUtils.getRealDisplaySize(this).x ).append( "\n" );
		sb.append( "PackageName: " + getPackageName() ).append("\n");
		sb.append( "Device Model: " + Build.MODEL ).append( "\n" );
		sb.append( "Android Version: " + Build.VERSION.RELEASE ) .append("\n");
		sb.append( "\n" );
		
		return sb.toString();
	}
	
	private String m() {
		return AuthHelper.getMarketVersion(this);
	}
	
	private String n() {
		return SettingEngine.getEngineVersion();
	}
	
	private String o() {
		return ApiHelper.getAppVersion(this);
	}
	
	private String p() {
		String ver = AppStateFlags.getMapVersion(this);
		// This uses the same null fallback as the map version on the version info screen, so the
		// email never shows "null" for the map database.
		return (ver != null) ? ver : getString(R.string.ui_tv_load_version_fail);
	}

	private String q() {
		return DataDirectoryHelper2.getNaviEnginePath(this);
	}
}
