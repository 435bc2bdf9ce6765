/*
 * Clears the pending download-type choice so that a later dialog starts with nothing picked, then
 * closes the dialog and makes group 1 active.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

/**
 * Leaves the download-type choice without downloading; the list can be confirmed again.
 */
class ReloadLaterListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    ReloadLaterListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = -1;
        dialog.dismiss();
        activity.setActiveGroup(1);
    }
}
