/*
 * Handles a dialog button by opening the store page of a fixed package id from the given activity.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.DialogInterface;

final class MarketOpenListener implements DialogInterface.OnClickListener {
    final Activity activity;

    MarketOpenListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog and the index of the pressed button are ignored, so every button wired to this
     * listener opens the same page.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStoreLink(activity, "com.tortafen.localkingfun.tw");
    }
}
