/*
 * Dialog button that abandons the download. It stores DownloadPrefs.downloadTypeUnset as the
 * selected type, resets the tag state and cancels taskManager. It then exits home when fromWhere
 * is 1, or through exitActivity otherwise.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.utility.DownloadPrefs;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
     final UIDBDownloadActivity activity;
    ClearCacheClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadPrefs.setSelectedDownloadType(activity, DownloadPrefs.downloadTypeUnset);
        activity.resetTagState();
        activity.taskManager.cancel();
        if (activity.fromWhere == 1) {
            ApiHelper.exitToHome();
        } else {
            activity.exitActivity();
        }
    }
}
