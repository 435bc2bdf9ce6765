/*
 * Stores internal storage as the download target, then hands control back to the activity's
 * storage check, which runs with that setting already saved.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.utility.DownloadPrefs;

/**
 * The SD card cannot be written: download to the internal storage instead.
 */
class PermissionPositiveClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    PermissionPositiveClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadPrefs.setSelectedDownloadSdcard(activity, DownloadPrefs.sdcardNone);
        activity.checkStorageAndDownload();
    }
}
