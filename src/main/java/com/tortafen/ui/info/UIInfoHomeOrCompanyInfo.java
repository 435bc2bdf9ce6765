/*
 * Shows a saved home or office place as one POI row with an icon and an address, plus a button
 * labelled with the place's title or name, and opens that place on the map when the button is
 * pressed. setupViews reads the place from NaviSettings into addrInfo, picking home for entry type
 * 2 and office for every other type. getTargetPoint, showResult and openMapWithIcon all read
 * addrInfo later, so setupViews must run first. The action-bar mode and the handled menu item both
 * use the value 65536, and that item opens a settings list through UIInfoMain.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIMap;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.NaviSettings;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class UIInfoHomeOrCompanyInfo extends UIInfoBase {

	Button addrButton;
	TextView poiNameText;
	TextView poiAddressText;
	TextView poiDistanceText;
	ImageView poiIcon;
	ImageView poiDirectionImage;
	RelativeLayout poiLayout;
	HomeOfficeLocation addrInfo;
	String addressText;
	String defaultTitle = "家或公司設定";

	/**
	 * Puts the address name and region code under the keys "homeOrCompanyAddr" and
	 * "homeOrCompanyRegion", next to "EntryType". CLEAR_TOP reuses an instance already on the back
	 * stack.
	 */
	public static Intent newIntent(Context context,
			Class<? extends Activity> activityClass, String addressName, String addressCode, int type) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("homeOrCompanyAddr", addressName);
		intent.putExtra("homeOrCompanyRegion", addressCode);
		intent.putExtra("EntryType", type);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value set here matches the menu item id that onOptionsItemSelected handles.
		setActionBarMode(65536);
		hideOptionalView();
		setupViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_home_or_company_info;
	}

	@Override
	public void findViews() {
		super.findViews();
		addrButton = (Button) findViewById(R.id.btn_view_map);
		poiNameText = (TextView) findViewById(R.id.item_poi_name);
		poiDistanceText = (TextView) findViewById(R.id.item_poi_distance);
		poiAddressText = (TextView) findViewById(R.id.item_poi_address);
		poiIcon = (ImageView) findViewById(R.id.item_poi_icon);
		poiDirectionImage = (ImageView) findViewById(R.id.item_poi_image_direction);
		poiLayout = (RelativeLayout) findViewById(R.id.item_poi_layout);
	}

	@Override
	public void setListeners() {
		super.setListeners();
	}

	protected void refreshContent() {
	}

	@Override
	protected TargetPoint getTargetPoint() {
		// Dereferences addrInfo, so this must only be called after setupViews has loaded the
		// place.
		return new TargetPoint(addrInfo.lon, addrInfo.lat,
				addrInfo.roadId, addrInfo.name);
	}

	@Override
	public String getPageName() {
		return defaultTitle;
	}

	@Override
	public String getTitleText() {
		return null;
	}

	private void hideOptionalView() {
		// The favorite button can be absent from this layout, so hiding it is guarded.
		if (favoriteButton != null)
			favoriteButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base class handles the item first. The method then returns true for every item,
		// handled here or not.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case 65536:
			openSettings();
			break;
		}

		return true;
	}

	public void openSettings() {
		Intent intent = UIInfoMain
				.createIntentWithLabel(
						this,
						R.string.ui_name_home_search_choose_setting);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// beforeStartActivity() runs before the new activity starts so this screen can finish its own
		// leaving work first.
		beforeStartActivity();
		startActivity(intent);
	}

	private void setupViews() {
		hideDistanceViews();
		
		// Only type 2 picks the home place. Any other value, 1 included, loads the office
		// location.
		if (entryType == 2) {
			addrInfo = NaviSettings
					.getHomeLocation(this);
			poiIcon.setImageResource(R.drawable.icon_poi_home_small);
			poiNameText.setText(R.string.ui_tv_home);
		} else {
			addrInfo = NaviSettings
					.getOfficeLocation(this);
			poiNameText.setText(R.string.ui_tv_company);
			poiIcon.setImageResource(R.drawable.icon_poi_office_small);
		}

		poiAddressText.setText(addrInfo.address);
		// A non-empty title wins over the name for the button label.
		addressText = addrInfo.title.length() == 0 ? addrInfo.name : addrInfo.title;
		addrButton.setText(addressText);
		addrButton.setOnClickListener(new ViewMapClickListener(this));
	}
	
	void hideDistanceViews() {
		poiDistanceText.setVisibility(View.INVISIBLE);
		poiDirectionImage.setVisibility(View.INVISIBLE);	
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	public boolean isDetailActionEnabled() {
		return false;
	}

	/** Shows the saved place, so go-to plans the route to it instead of saving it again. */
	@Override
	boolean isHomeOfficeSettingMode() {
		return false;
	}

	@Override
	public String getExtraText() {
		return null;
	}

	@Override
	void openMap() {
		// Passes the button label (title or name), not the address text, as the search term.
		showResult(addressText);
	}

	// Uses the stored map position if there is one, else searches the address
	protected void showResult(String addrData) {
		// The name search runs even when stored coordinates are used later. Its result only
		// matters in the no-coordinates branch.
		NDB_RESULT poi = PoiSearch.getFirstByName(addrData);
		int poiType = entryType == 2 ?
				R.drawable.icon_poi_home_small : R.drawable.icon_poi_office_small;
		// A zero in either coordinate counts as no stored position. For example, lon 0 with lat 25
		// falls back to the name search.
		if (addrInfo.lon == 0 || addrInfo.lat == 0) {
			if (poi != null) {
				launchIntent(InfoIntents.createResultIntent(this, UIMap.class, poi));
			} else
				Toast.makeText(this, "無效的地址，請檢查地址格式", Toast.LENGTH_SHORT).show();
		} else {
			openMapWithIcon(poiType);
		}
	}
	
	private void openMapWithIcon(int resId) {
		// The stored coordinates are in map projection and are converted to WGS84 before the
		// position intent is built.
		launchIntent(InfoIntents.createPositionIntent(this, UIMap.class,
				  EvvovoApi.PROJ_MaptoWGS84(addrInfo.lon, addrInfo.lat),
				  addressText, resId));
	}
	
	void launchIntent(Intent intent) {
		// beforeStartActivity() always runs before the map activity is started.
		beforeStartActivity();
		startActivity(intent);		
	}
}
