/*
 * Licence-check callback for OpeningActivity. A licensed result lets the activity proceed. An
 * unlicensed one hands off to LicenseChecker2.checkAndLaunch with the activity's own authListener
 * and authCallback.
 */
package com.tortafen;

import com.tortafen.utility.auther.LicenseCallback;
import com.tortafen.utility.auther.LicenseChecker2;

class OpeningAuthListener implements LicenseCallback {
    final OpeningActivity openingActivity;

    OpeningAuthListener(OpeningActivity openingActivity) {
        this.openingActivity = openingActivity;
    }

    @Override
    public void onLicensed() {
        openingActivity.proceedAfterLicense();
    }

    @Override
    public void onUnlicensed() {
        LicenseChecker2.checkAndLaunch(openingActivity, openingActivity.authListener, openingActivity.authCallback);
    }
}
