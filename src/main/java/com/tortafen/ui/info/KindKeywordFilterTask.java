/*
 * Sends the ubcodes given at construction to CouponContentApi off the main thread. Back on the
 * main thread, it replaces the list's items with filterPoiItems applied to the screen's poiItems
 * and the returned summaries.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.request.PoiSearchRequest;

import java.util.ArrayList;

/**
 * Fetches the review summaries (rank, review count, coupon) of the listed places and shows them in
 * their rows.
 */
class KindKeywordFilterTask extends AsyncTask<Object, Void, ReviewSummaryResult> {
	final UIInfoSearchKindResult owner;
	final ArrayList<String> ubcodes;

	KindKeywordFilterTask(UIInfoSearchKindResult owner, ArrayList<String> ubcodes) {
		this.owner = owner;
		this.ubcodes = ubcodes;
	}

	@Override
	protected ReviewSummaryResult doInBackground(Object... params) {
		// The request is built with an empty first argument and the ubcode list.
		return CouponContentApi.getReviewSummaries(owner, new PoiSearchRequest("", ubcodes));
	}

	@Override
	protected void onPostExecute(ReviewSummaryResult result) {
		// Only output code 1 with a non-null summary list changes the rows; a null or other result
		// keeps the items already shown.
		if (result != null && result.getOutputCode() == 1 && result.getSummaries() != null)
			owner.setAdapterItems(UIInfoSearchKindResult.filterPoiItems(owner.poiItems, result.getSummaries()));
	}
}
