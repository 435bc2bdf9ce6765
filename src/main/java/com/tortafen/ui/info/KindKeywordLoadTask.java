/*
 * Sends the ubcodes to CouponContentApi for parking data off the main thread. Back on the main
 * thread, it stores the returned map on the screen and redraws the rows through filterParking.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.request.ParkingSearchRequest;

import java.util.ArrayList;

/**
 * Fetches the parking data (spaces, fees, hours) of the listed places and shows it in their rows.
 */
class KindKeywordLoadTask extends AsyncTask<Object, Void, ParkingResult> {
	final UIInfoSearchKindResult owner;
	final ArrayList<String> ubcodes;

	KindKeywordLoadTask(UIInfoSearchKindResult owner, ArrayList<String> ubcodes) {
		this.owner = owner;
		this.ubcodes = ubcodes;
	}

	@Override
	protected ParkingResult doInBackground(Object... params) {
		return CouponContentApi.getParkingData(owner, new ParkingSearchRequest("", ubcodes));
	}

	@Override
	protected void onPostExecute(ParkingResult result) {
		// Only output code 1 counts; any other result, or null, leaves the earlier parkingMap and
		// rows in place.
		if (result != null && result.getOutputCode() == 1) {
			owner.parkingMap = result.getParkingMap();
			owner.setAdapterItems(UIInfoSearchKindResult.filterParking(owner.poiItems, owner.parkingMap));
		}
	}
}
