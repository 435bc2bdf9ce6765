/*
 * Registration listener for OpeningActivity whose progress hooks are empty. A successful
 * registration stores the returned record through RegisterPermissionChecker, marks the licence as
 * granted and then opens the declaration screen. A failed one falls back to LicenseChecker2's
 * default entry.
 */
package com.tortafen;

import android.content.Intent;

import com.tortafen.model.FourFieldRecord;
import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.auther.LicenseChecker2;
import com.tortafen.utility.auther.RegisterListener;
import com.tortafen.utility.auther.RegisterPermissionChecker;

class OpeningDeclareListener implements RegisterListener {
    final OpeningActivity openingActivity;

    OpeningDeclareListener(OpeningActivity openingActivity) {
        this.openingActivity = openingActivity;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRegisterSucceeded(FourFieldRecord record) {
        // The record and the licensed flag are both set before the declaration screen is started.
        RegisterPermissionChecker.setSuccess(openingActivity, record);
        LicenseChecker2.setLicensed(true);

        Intent declareIntent = UIDeclareActivity.createIntent(openingActivity);
        openingActivity.startActivity(declareIntent);
    }

    @Override
    public void onRegisterFailed() {
        LicenseChecker2.openDefaultEntry(openingActivity);
    }
}
