/*
 * Starts navigation from a POI card's go-to area. Coordinates and name are read from the view's
 * tags, turned into a TargetPoint and passed to the fragment's callback. Without a callback
 * nothing happens.
 */
package com.tortafen.ui.trip;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.model.TargetPoint;
import com.tortafen.ui.BaseActivity;

class PoiNaviClickListener implements View.OnClickListener {

	final TripDetailInfoFragment owner;
	
	PoiNaviClickListener(TripDetailInfoFragment layer) {
		owner = layer;
	}

	@Override
	public void onClick(View v) {

		if(owner.callback != null) {
			
			((BaseActivity) owner.getActivity()).sendGaEvent(owner.behaviorTag, R.string.ga69_action_trip_click_navi);
			
			// Tags hold coordinates as integers scaled by one million, so 25033000 becomes
			// 25.033F. A tag that is not an Integer throws ClassCastException.
			float lat = (Integer) v.getTag(R.id.tag_poi_lat) / 1000000F;
			float lon = (Integer) v.getTag(R.id.tag_poi_lon) / 1000000F;
			
			String targetName = (String) v.getTag(R.id.tag_poi_name);
			TargetPoint point = new TargetPoint(lat, lon, targetName);
			
			 owner.callback.onNavigate(point);
		}
	}
}
