/*
 * Takes the choice ReloadYesListener stored in pendingAction and resets it to -1 before acting, so
 * the next dialog starts with nothing picked.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.utility.DownloadPrefs;

/**
 * Confirms the download type. High speed is sponsored by an ad, so the ad is loaded first and the
 * download starts once it is passed; the normal download starts at once.
 */
class ReloadNoListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    ReloadNoListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int option = activity.pendingAction;
        activity.pendingAction = -1;
        if (option == -1) {
            // nothing picked: the choice the dialog showed (stored, else high speed)
            option = DownloadPrefs.getSelectedDownloadType(activity);
            if (option == DownloadPrefs.downloadTypeUnset) {
                option = DownloadPrefs.downloadTypeFirst;
            }
        }
        // Example: with no pick and no stored type, option becomes downloadTypeFirst, which goes
        // to showAdForItem rather than onSelectionChanged.
        if (option == DownloadPrefs.downloadTypeFirst) {
            activity.showAdForItem(option);
        } else {
            activity.onSelectionChanged(option);
        }
    }
}
