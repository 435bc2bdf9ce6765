/*
 * Each tap in the single-choice list overwrites pendingAction with the tapped index, so only the
 * last tap counts when the dialog is confirmed.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

/**
 * Download-type choice (0 normal, 1 high speed with an ad); kept until the dialog is confirmed.
 */
class ReloadYesListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    ReloadYesListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = which;
    }
}
