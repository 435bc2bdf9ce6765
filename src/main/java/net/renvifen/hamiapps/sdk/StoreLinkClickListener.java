/*
 * Opens the AM download page in whichever app handles a VIEW intent for the URL built by
 * SdkDownloadUrl.buildDownloadUrl, then finishes the activity. It serves as the CONTINUE button of
 * the AM-not-found dialog.
 */
package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Listener to go to a store link on being called.
 */
class StoreLinkClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity where a download URL is used.
     */
    private final Activity activity;

    /**
     * Creates a new instance.
     *
     * @param pActivity The activity where a download URL is used.
     */
    StoreLinkClickListener(Activity pActivity) {
        activity = pActivity;
    }

    /**
     * Called when a button of the dialog is clicked.
     *
     * @param dialog The dialog that was clicked.
     * @param which  The button that was clicked.
     */
    public void onClick(DialogInterface dialog, int which) {
        Uri downloadUri = Uri.parse(SdkDownloadUrl.buildDownloadUrl(activity));
        Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
        // If no app can handle the URL, startActivity throws ActivityNotFoundException and the
        // finish call below is never reached.
        activity.startActivity(intent);
        activity.finish();
    }
}
