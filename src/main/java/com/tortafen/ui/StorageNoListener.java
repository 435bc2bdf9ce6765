/*
 * Works out which storage to use from the pick made through StorageYesListener, the stored choice
 * and the storage sizes. It then either asks about the conflict first, or saves the choice and
 * starts the download.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DownloadPrefs;

/**
 * Confirms the storage choice. When map data is already installed and another storage is chosen,
 * the conflict prompt asks first; otherwise the choice is saved and the download goes on.
 */
class StorageNoListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    StorageNoListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int current = DownloadPrefs.getSelectedDownloadSdcard(activity);
        int option = activity.pendingAction;
        activity.pendingAction = -1;
        // Example: with no pick, no stored choice and more internal than external space, option
        // becomes sdcardNone; equal sizes give sdcardFirst.
        if (option == -1) {
            // nothing picked: the choice the dialog showed (stored, else the larger storage)
            option = current != DownloadPrefs.sdcardUnset ? current
                    : DataDirectoryHelper2.getInternalSdcardSize(activity) > DataDirectoryHelper2.getExternalSdcardSize(activity)
                    ? DownloadPrefs.sdcardNone : DownloadPrefs.sdcardFirst;
        }
        // With no stored choice the prompt is never shown, even when map data exists; picking the
        // storage already stored also skips it.
        if (current != DownloadPrefs.sdcardUnset && option != current
                && DataDirectoryHelper2.isNaviKingMapExists(activity)) {
            activity.promptDownloadConfirm(option);
        } else {
            DownloadPrefs.setSelectedDownloadSdcard(activity, option);
            activity.startDownload();
        }
    }
}
