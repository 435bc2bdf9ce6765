/*
 * Finishes the stored activity when a dialog is cancelled, as by Back or a touch outside;
 * showAlertDialog attaches one of these to every dialog it builds.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;

import net.renvifen.hamiapps.sdk.util.SdkLog;

/**
 * Listener to finish the activity on being called.
 */
class CancelFinishListener implements DialogInterface.OnCancelListener {
    /**
     * The activity to finish.
     */
    private final Activity activity;

    /**
     * Creates a new instance.
     *
     * @param pActivity The activity to finish.
     */
    CancelFinishListener(Activity pActivity) {
        activity = pActivity;
    }

    /**
     * Called when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled.
     */
    public void onCancel(DialogInterface dialog) {
        // Logs under ForwardingActivity.TAG, so these lines appear alongside the forwarding
        // activity's own.
        if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(ForwardingActivity.TAG, "onCancel()");

        activity.finish();
    }
}
