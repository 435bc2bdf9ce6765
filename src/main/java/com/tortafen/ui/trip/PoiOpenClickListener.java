/*
 * Click handler that only shows a short fixed toast; it opens no screen and changes no state.
 */
package com.tortafen.ui.trip;

import android.view.View;
import android.widget.Toast;

class PoiOpenClickListener implements View.OnClickListener {

	final TripDetailInfoFragment owner;
	
	PoiOpenClickListener(TripDetailInfoFragment layer) {
		owner = layer;
	}

	@Override
	public void onClick(View v) {
		
		Toast.makeText(owner.getActivity(), "OPEN POI PAGE", Toast.LENGTH_SHORT).show();
	}
	
}
