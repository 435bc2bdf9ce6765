/*
 * Runs one review page request for UIInfoPOIReview off the main thread: onPreExecute marks
 * loading, doInBackground asks CouponContentApi for that page, and onPostExecute clears the flag
 * and appends a successful page.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.ReviewInfoResult;

/**
 * Loads one page of a POI's reviews and appends it to the review screen. loadState is 1 while a
 * page loads, so the scroll listener asks for no second one meanwhile.
 */
class ReviewLoadTask extends AsyncTask<String, Void, ReviewInfoResult> {
    final UIInfoPOIReview owner;
    final int page;

    ReviewLoadTask(UIInfoPOIReview owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        owner.loadState = 1;
    }

    @Override
    protected ReviewInfoResult doInBackground(String... ubCodes) {
        // Only the first argument is read, so execute must be given the ubcode.
        return CouponContentApi.getReviews(owner, ubCodes[0], page);
    }

    @Override
    protected void onPostExecute(ReviewInfoResult result) {
        // The flag is cleared on failure too, and pageIndex is left as it was, so the next scroll
        // to the end asks for the same page again.
        owner.loadState = 0;
        if (result != null && result.isSuccess()) {
            owner.pageIndex = page;
            owner.addReviews(result.getReviews());
        }
    }
}
