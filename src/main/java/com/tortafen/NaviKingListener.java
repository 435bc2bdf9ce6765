/*
 * Confirmation callback for a NaviKing screen. Confirming hands control back to the activity.
 * Cancelling opens the database download screen if a download is already running, and otherwise
 * shows the dialog saying the database is not downloaded.
 */
package com.tortafen;

import android.content.Intent;

import com.tortafen.service.DownloadServiceClient;
import com.tortafen.utility.ConfirmationCallback;
import com.tortafen.utility.Dialogs;

class NaviKingListener implements ConfirmationCallback {

    final NaviKing naviKing;

    NaviKingListener(NaviKing naviKing) {
        this.naviKing = naviKing;
    }

    @Override
    public void onConfirm() {
        naviKing.handleConfirm();
    }

    @Override
    public void onCancel() {
        if (DownloadServiceClient.getInstance().isDownloading()) {
            Intent intent = Dialogs.createDbDownloadIntent(naviKing);
            naviKing.startActivity(intent);
        } else {
            android.app.AlertDialog dialog = Dialogs.buildDbNotDownloadedDialog(naviKing).create();
            dialog.show();
        }
    }
}
