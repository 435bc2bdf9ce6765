/*
 * Finishes the stored activity when a dialog button wired to it is pressed, ignoring which button
 * and which dialog. ForwardingActivity attaches it to the EXIT button of the AM-not-found dialog.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener to finish the activity on being called.
 */
/* package */
class FinishClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity to finish.
     */
    private final Activity activity;

    /**
     * Creates a new instance.
     *
     * @param pActivity The activity to finish.
     */
    FinishClickListener(Activity pActivity) {
        activity = pActivity;
    }

    /**
     * Called when a button of the dialog is clicked.
     *
     * @param dialog The dialog that was clicked.
     * @param which  The button that was clicked.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
