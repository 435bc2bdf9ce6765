/*
 * Handles the result of a license recheck for the home screen. An allowed result is only logged. A
 * denied result is logged and also clears the stored Google pro flag, using the application
 * context.
 */
package com.tortafen.ui;

import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.GoogleProStatus;
import com.tortafen.utility.auther.LicenseRecheckListener;

class HomeRecheckCallback extends LicenseRecheckListener {

    final UIHome home;

    HomeRecheckCallback(UIHome h) {
        super();
        this.home = h;
    }

    @Override
    protected void onLicenseAllowed() {
        DebugLogger.log(home, DebugLogger.ENABLED, "Recheck callback onSuccess()");
    }

    @Override
    protected void onLicenseDenied() {
        DebugLogger.log(home, DebugLogger.ENABLED, "Recheck callback onFail()");
        GoogleProStatus.clearGoogleProFlag(home.getApplicationContext());
    }

}
