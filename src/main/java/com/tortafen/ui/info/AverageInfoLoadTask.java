/*
 * Takes a POI's ubcode as the task argument and fetches the averages from CouponContentApi off the
 * main thread. A successful result is handed back to the owning review screen on the main thread.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.ReviewAvgInfoResult;

/**
 * Loads the reviewers' averages of a POI and shows them in the review screen's header.
 */
class AverageInfoLoadTask extends AsyncTask<String, Void, ReviewAvgInfoResult> {
    final UIInfoPOIReview owner;

    AverageInfoLoadTask(UIInfoPOIReview owner) {
        this.owner = owner;
    }

    @Override
    protected ReviewAvgInfoResult doInBackground(String... ubCodes) {
        // Only the first argument is read, so execute must be given at least one ubcode.
        return CouponContentApi.getReviewAvgInfo(owner, ubCodes[0]);
    }

    @Override
    protected void onPostExecute(ReviewAvgInfoResult result) {
        // A null or failed result leaves the header as it was.
        if (result != null && result.isSuccess())
            owner.showAverageInfo(result);
    }
}
