/*
 * Opens a POI tapped in the day grid. It sends two analytics events, then looks up the PoiInfo by
 * the fragment's day index and the tapped position. A POI whose row carries a non-empty key opens
 * the POI info screen. Any other POI opens a simple favorite-info screen built from its PoiInfo.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.PoiInfo;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.info.UIInfoFavSimpleInfo;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final TripDetailInfoFragment owner;
	
	PoiItemClickListener(TripDetailInfoFragment layer) {
		owner = layer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		((BaseActivity) owner.getActivity()).sendGaEvent(owner.behaviorTag, R.string.ga68_action_trip_click_poi);
		// The label is formatted with position + 1, so the first grid item yields 1.
		String day = String.format(owner.getString(R.string.ga614_action_trip_click_day), position + 1 );
		((BaseActivity) owner.getActivity()).trackActionText(owner.behaviorTag, day);
		
		// The key is read from the row tag that TripDetailAdapter sets; it may be null.
		Object ubcodeTag = view.getTag(R.id.tag_poi_ubcode);
		String ubcode = ubcodeTag != null ? ubcodeTag.toString() : null;
		// dayPois and dayIndex must match the adapter's list for position to point at the same
		// POI.
		PoiInfo info = owner.dayPois.get(owner.dayIndex).get(position);
		
		if (ubcode != null && ubcode.length() > 0) {								
			
			owner.openPoiInfo(info, ubcode, owner.dayIndex, position);
		}
		else { 			
			
			// 沒有 ubcode 的 poi 以收藏資料開啟
			FavItemN3 itemN3 = new FavItemN3(info);
			Intent intent = new Intent(owner.getActivity(), UIInfoFavSimpleInfo.class);
			intent.putExtra("FavItmeN3", itemN3);
			// CLEAR_TOP brings an existing instance of the screen forward and clears the
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			owner.startActivity(intent);	
		}
		
	}

}
