/*
 * Handles the outcome of the pass-authentication run started by N5LicenseLauncher.checkN5Trial. A
 * trial request opens the trial or opening screen. Success marks the app licensed, records the
 * pass success and opens the declare screen. Skip and cancel do nothing.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.content.Intent;

import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.GoogleStdN5hamiPassAuthStatus;

final class DeclareFlowListener implements PassListener {
    final Context context;

    DeclareFlowListener(Context context) {
        this.context = context;
    }

    @Override
    public void onTrial() {
        LicenseChecker2.openTrialOrOpening(context);
    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        // The shared flag is set before any screen opens, so the declare screen already sees the
        // app as licensed.
        LicenseChecker2.setLicensed(true);
        GoogleStdN5hamiPassAuthStatus.setGoogleStdN5hamiPassAuthSuccess(context);

        Intent i = UIDeclareActivity.createIntent(context);
        context.startActivity(i);

        DebugLogger.log(context, DebugLogger.AUTH_EVENT, "4G pass success");
    }
}
