/*
 * Answers an AuthCallback by showing a dialog over the home screen: the expired dialog on success
 * and the not-available dialog on failure.
 */
package com.tortafen.ui;

import com.tortafen.utility.Dialogs;
import com.tortafen.utility.auther.AuthCallback;

class HomeAuthCallback implements AuthCallback {

    final UIHome home;

    HomeAuthCallback(UIHome h) {
        this.home = h;
    }

    @Override
    public void onSuccess() {
        Dialogs.buildQpExpiredDialog(home).show();
    }

    @Override
    public void onFailure() {
        Dialogs.buildQpNotAvailableDialog(home).show();
    }

}
