/*
 * Builds the POI page on UIInfoBase: restoreState adds the favourite name and coupon extras to the
 * base state, findViews binds the two texts, and onCreate fills them and hides the map button.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortafen.hami.std.R;

/**
 * Place page of a POI: its name and address, with the goto and favourite buttons of UIInfoBase.
 * It is opened with the extras of InfoIntents (an engine result, or a position), optionally the
 * favourite's name ("FavItemName") and a coupon ("poiinfo_coupon_poi_info").
 */
public class UIInfoPOIInfo extends UIInfoBase {

	TextView nameText;
	TextView addressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// nameText and addressText must be bound by the time super.onCreate returns.
		super.onCreate(savedInstanceState);
		nameText.setText(getTargetName());
		addressText.setText(getAddress());
		findViewById(R.id.btn_view_map).setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_address_info;
	}

	@Override
	public void restoreState(Bundle extras) {
		super.restoreState(extras);
		if (extras != null) {
			// A favourite opens under the name the user gave it.
			String favName = extras.getString("FavItemName");
			// When hasText rejects the favourite name, targetName keeps the base's value.
			if (hasText(favName))
				targetName = favName;
			// This is read whenever extras exist, so a missing key sets couponInfoPoi to null.
			couponInfoPoi = extras.getParcelable("poiinfo_coupon_poi_info");
		}
	}

	@Override
	public void findViews() {
		super.findViews();
		nameText = (TextView) findViewById(R.id.item_poi_name);
		addressText = (TextView) findViewById(R.id.item_poi_address);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The favourite state may have changed on another screen.
		updateFavoriteButton(favoriteButton);
	}
}
