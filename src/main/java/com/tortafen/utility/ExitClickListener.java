/*
 * Finishes the activity given at construction on any click; the dialog and the button index are
 * ignored.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
