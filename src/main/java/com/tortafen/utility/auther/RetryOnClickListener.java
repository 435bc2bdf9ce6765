/*
 * Dialog button handler that calls retry on the owning MarketLicenseCheck activity, whichever
 * button was pressed.
 */
package com.tortafen.utility.auther;

import android.content.DialogInterface;

class RetryOnClickListener implements DialogInterface.OnClickListener {
    final MarketLicenseCheck activity;

    RetryOnClickListener(MarketLicenseCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retry();
    }
}
