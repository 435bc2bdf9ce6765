/*
 * Keeps the screen and the storage value fixed when the prompt was built; the button index the
 * dialog passes in is ignored.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

import com.tortafen.utility.DownloadPrefs;

/**
 * Continue on the conflict prompt: the storage choice passed in is saved and the download goes on.
 */
class DbConflictListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    final int which;

    DbConflictListener(UIDBDownloadActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The choice is stored before the download is started.
        DownloadPrefs.setSelectedDownloadSdcard(activity, which);
        activity.startDownload();
    }
}
