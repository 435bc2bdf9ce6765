/*
 * Builds the address page on UIInfoBase. restoreState keeps the Region extra, and findViews binds
 * the name, address and map button. onCreate fills the texts and hides the distance, direction and
 * photo views, and getTargetRegion hands regionText back to the base.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortafen.hami.std.R;

/**
 * Place page of an address or intersection found by a search: its name and address, the map
 * button, and goto and favourite from UIInfoBase. It is opened with InfoIntents.createAddressIntent
 * ("Region" the address line; the name is the result's own).
 */
public class UIInfoAddressInfo extends UIInfoBase {

	TextView nameText;
	TextView addressText;
	Button viewMapButton;
	String regionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, which must already have bound nameText and set
		// regionText for these lines to work.
		nameText.setText(getTargetName());
		addressText.setText(regionText);
		findViewById(R.id.item_poi_distance).setVisibility(View.GONE);
		findViewById(R.id.item_poi_image_direction).setVisibility(View.GONE);
		findViewById(R.id.gpsPhoto).setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_address_info;
	}

	@Override
	public void restoreState(Bundle extras) {
		super.restoreState(extras);
		// Without extras regionText stays null, so the address line shows empty.
		if (extras != null)
			regionText = extras.getString("Region");
	}

	@Override
	public void findViews() {
		super.findViews();
		nameText = (TextView) findViewById(R.id.item_poi_name);
		addressText = (TextView) findViewById(R.id.item_poi_address);
		viewMapButton = (Button) findViewById(R.id.btn_view_map);
	}

	@Override
	public void setListeners() {
		super.setListeners();
		viewMapButton.setOnClickListener(new MapOpenClickListener(this));
	}

	@Override
	public String getTargetRegion() {
		return regionText;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The favourite state may have changed on another screen.
		updateFavoriteButton(favoriteButton);
	}
}
