/*
 * Dialog button that resets the tag state and finishes the activity directly, without the
 * fromWhere or settings checks the other exit listeners make.
 */
package com.tortafen.ui;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    FinishActivityClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetTagState();
        activity.finish();
    }

}
