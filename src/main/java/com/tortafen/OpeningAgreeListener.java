/*
 * Reacts to the outcome of registration for OpeningActivity; the start callback does nothing. On
 * success it records the registration with NfcLicenseHelper, marks LicenseChecker2 as licensed and
 * opens the declaration screen. On failure it sends the user to LicenseChecker2's default entry.
 */
package com.tortafen;

import android.content.Intent;

import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.auther.LicenseChecker2;
import com.tortafen.utility.auther.NfcLicenseHelper;
import com.tortafen.utility.auther.RegisterCallback;

class OpeningAgreeListener implements RegisterCallback {
    final OpeningActivity openingActivity;

    OpeningAgreeListener(OpeningActivity openingActivity) {
        this.openingActivity = openingActivity;
    }

    @Override
    public void onRegisterStart() {

    }

    @Override
    public void onRegisterSuccess() {
        NfcLicenseHelper.onRegisterSuccess(openingActivity);

        NfcLicenseHelper.setRegisterSuccess(true);

        NfcLicenseHelper.setRegisterSuccess(true);

        LicenseChecker2.setLicensed(true);

        Intent declareIntent = UIDeclareActivity.createIntent(openingActivity);
        openingActivity.startActivity(declareIntent);
    }

    @Override
    public void onRegisterFail() {
        LicenseChecker2.openDefaultEntry(openingActivity);
    }
}
