/*
 * Dialog button that clears the tag state with resetTagState, then leaves: home through ApiHelper
 * when fromWhere is 1, otherwise through exitActivity.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.api.utility.ApiHelper;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {

    final UIDBDownloadActivity activity;
    CancelDownloadClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetTagState();
        if (activity.fromWhere == 1) {
            ApiHelper.exitToHome();
        } else {
            activity.exitActivity();
        }
    }
}
