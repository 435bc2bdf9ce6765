/*
 * Finishes the activity passed at construction on any click; serves as the leave button of the
 * database-not-downloaded dialog.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
