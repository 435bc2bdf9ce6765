/*
 * Dialog button that leaves the download screen. It resets the tag state, records that the map DB
 * is still downloading when base items exist, then exits home for fromWhere 1 or through
 * exitActivity otherwise.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.utility.DownloadPrefs;

class ExitDownloadClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    ExitDownloadClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetTagState();
        if (activity.hasBaseItems()) {
            DownloadPrefs.setDownloadingMapDB(activity, true);
        }
        if (activity.fromWhere == 1) {
            ApiHelper.exitToHome();
        } else {
            activity.exitActivity();
        }
    }
}
