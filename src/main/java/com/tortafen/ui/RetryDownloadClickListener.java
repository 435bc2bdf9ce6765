/*
 * Dialog button that retries through checkStorageAndDownload, the same call the bottom button
 * makes for tag 1.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class RetryDownloadClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    RetryDownloadClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkStorageAndDownload();
    }
}
