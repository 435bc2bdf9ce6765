/*
 * Receives the result of LicenseChecker2.checkLicense: licensed or unlicensed.
 */
package com.tortafen.utility.auther;

public interface LicenseCallback {
    void onLicensed();

    void onUnlicensed();
}
