/*
 * Opens the photo viewer for a POI picture. It sends an analytics event, reads the POI key from
 * the clicked view's tag and, if the key is non-empty, lets the fragment look up cached photos and
 * open the viewer.
 */
package com.tortafen.ui.trip;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

class PoiPhotoClickListener implements View.OnClickListener {

	final TripDetailInfoFragment owner;
	
	PoiPhotoClickListener(TripDetailInfoFragment layer) {
		owner = layer;
	}

	@Override
	public void onClick(View v) {
		
		((BaseActivity) owner.getActivity()).sendGaEvent(owner.behaviorTag, R.string.ga610_action_trip_click_poi_pic);
		
		Object ubcodeTag = v.getTag(R.id.tag_poi_ubcode);
		String ubcode = ubcodeTag != null ? ubcodeTag.toString() : null;
		
		// A picture with no key gets only the analytics event.
		if(ubcode != null && !ubcode.isEmpty()) {
			
			owner.loadPoiPhotoInfo(owner.getActivity(), ubcode);
			owner.openPhotoViewer(ubcode);				
		}
		
	}
}
