/*
 * Dialog button handler that closes the owning MarketLicenseCheck activity, whichever button was
 * pressed.
 */
package com.tortafen.utility.auther;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final MarketLicenseCheck activity;

    FinishOnClickListener(MarketLicenseCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
