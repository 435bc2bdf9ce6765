/*
 * Forwards license-library results to the listener that MarketLicenseManager.checkLicense stored,
 * and logs each outcome when debug is on. allow and dontAllow need that listener set first.
 */
package com.tortafen.utility.auther;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.tortafen.utility.DebugLogger;

public class MarketLicenseCallback implements LicenseCheckerCallback {

    @Override
    public void allow() {
        MarketLicenseManager.listener.onLicenseAllowed();

        DebugLogger.log(MarketLicenseManager.debug, "MarketLicenseCheck", "Recheck allow()");
    }

    @Override
    public void dontAllow() {
        MarketLicenseManager.listener.onLicenseDenied();

        DebugLogger.log(MarketLicenseManager.debug, "MarketLicenseCheck", "Recheck dontAllow()");
    }

    @Override
    public void applicationError(LicenseCheckerCallback.ApplicationErrorCode errorCode) {
        DebugLogger.log(MarketLicenseManager.debug, "MarketLicenseCheck", "Recheck applicationError()");
    }

}
