/*
 * Dialog button that only dismisses its dialog; the activity reference it holds is not used.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    DismissDialogClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
