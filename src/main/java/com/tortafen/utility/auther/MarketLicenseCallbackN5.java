/*
 * Forwards license-library results to the listener that MarketLicenseManagerN5.checkLicense
 * stored, and logs each outcome when debug is on. allow and dontAllow need that listener set
 * first.
 */
package com.tortafen.utility.auther;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.tortafen.utility.DebugLogger;

public class MarketLicenseCallbackN5 implements LicenseCheckerCallback {

    @Override
    public void allow() {
        MarketLicenseManagerN5.listener.onLicenseAllowed();

        DebugLogger.log(MarketLicenseManagerN5.debug, "BackgroudCheckMarketLicenseN5", "Recheck allow()");
    }

    @Override
    public void dontAllow() {
        MarketLicenseManagerN5.listener.onLicenseDenied();

        DebugLogger.log(MarketLicenseManagerN5.debug, "BackgroudCheckMarketLicenseN5", "Recheck dontAllow()");
    }

    @Override
    public void applicationError(LicenseCheckerCallback.ApplicationErrorCode errorCode) {
        DebugLogger.log(MarketLicenseManagerN5.debug, "BackgroudCheckMarketLicenseN5", "Recheck applicationError()");
    }
}
