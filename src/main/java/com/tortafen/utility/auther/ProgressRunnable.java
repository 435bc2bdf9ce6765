/*
 * Turns on the activity's indeterminate progress indicator and logs the message verbosely. It
 * touches the UI, so it should run on the main thread.
 */
package com.tortafen.utility.auther;

import android.util.Log;

class ProgressRunnable implements Runnable {
    final MarketLicenseCheck activity;
    final String message;

    ProgressRunnable(MarketLicenseCheck activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.setProgressBarIndeterminateVisibility(true);
        Log.v("MarketLicenseCheck", message);
    }
}
