/*
 * Clears the pending storage choice so a later dialog opens with nothing picked, then closes this
 * dialog and makes group 1 active again.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

/**
 * Leaves the storage choice without downloading; the list can be confirmed again.
 */
class StorageLaterListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    StorageLaterListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = -1;
        dialog.dismiss();
        activity.setActiveGroup(1);
    }
}
