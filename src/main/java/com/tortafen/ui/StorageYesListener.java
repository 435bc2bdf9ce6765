/*
 * Each tap overwrites pendingAction with the tapped index; StorageNoListener reads it and clears
 * it when the dialog is confirmed.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

/**
 * Storage choice (0 internal, 1 SD card); kept until the dialog is confirmed.
 */
class StorageYesListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    StorageYesListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = which;
    }
}
