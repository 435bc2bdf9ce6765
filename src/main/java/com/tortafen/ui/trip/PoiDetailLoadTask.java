/*
 * Fetches one POI's detail in the background and caches it in preferences when it differs from the
 * cached copy. onPreExecute reads the cached copy on the UI thread, doInBackground calls the
 * detail API, and onPostExecute compares the two and saves. Each finished task raises the owner
 * fragment's shared completedTasks counter, and the task that brings it up to total refreshes the
 * adapter and logs the elapsed time. poi, owner and total must be set before execute.
 */
package com.tortafen.ui.trip;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.model.POIDetailResult;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.request.PoiDetailRequest;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.PrefixedPrefs;
import com.tortafen.api.CouponContentApi;

class PoiDetailLoadTask extends AsyncTask<String, Void, POIDetailResult> {

	int total;
	long startTime;
	PoiInfo poi;
	POIDetailResult detail;
	TripDetailInfoFragment owner;

	@Override
	protected POIDetailResult doInBackground(String... params) {
		return loadDetail(params);
	}

	@Override
	protected void onPostExecute(POIDetailResult data) {
		applyDetail(data);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		String ubcode = poi.uniqueKey;
		startTime = System.currentTimeMillis();
		// The cached copy is kept in detail so that applyDetail can compare the fresh result
		// against it.
		detail = owner.loadPoiDetail(owner.getActivity(), ubcode);
	}
	
	protected POIDetailResult loadDetail(String... params) {

		POIDetailResult api = null;
		String ubcode = poi.uniqueKey;

		// A null or empty key skips the request, so the result stays null.
		if(ubcode != null && ubcode.length() > 0) {
			
			PoiDetailRequest request = new PoiDetailRequest("", ubcode);
			api = CouponContentApi.getPoiDetail(owner.getActivity(), request);			
		}
		
		return api;
	}
	
	protected void applyDetail(POIDetailResult data) {
		
		super.onPostExecute(data);
		
		if(POIDetailResult.isUpdated(data, detail)) {
			saveDetail(owner.getActivity(), poi.uniqueKey, data);
		}

		// onPostExecute runs on the UI thread, so increments from several tasks do not interleave.
		owner.completedTasks++;
		
		if(total == owner.completedTasks) {
			
			if(owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
				
				// Elapsed time is measured from the owner's startTime, not from this task's own
				// startTime.
				long diff = System.currentTimeMillis() - owner.startTime;
				DebugLog.log("TripDetailInfoFragment", "last task end time :" + diff);
			}
		}
	}
	
	/**
	 * save detail into preferences, a null result is saved as null
	 */
	public void saveDetail(Context ctx, String ubCode, POIDetailResult result) {
		
		String savedValue = null;
		
		// A null result leaves savedValue null, and that null is what gets saved.
		if(result != null) {
			savedValue = result.serialize();
		}
		
		if(ctx != null) {
			PrefixedPrefs.savePrefixedValue(ctx, ubCode, savedValue);
		}
  }

}
