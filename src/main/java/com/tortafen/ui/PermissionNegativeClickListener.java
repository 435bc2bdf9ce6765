/*
 * Negative button of the permission dialog: it only dismisses the dialog, and the stored activity
 * is not used.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

/**
 * Closes the no-permission dialog without downloading.
 */
class PermissionNegativeClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;

    PermissionNegativeClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
