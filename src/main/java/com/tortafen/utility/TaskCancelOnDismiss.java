/*
 * Dismiss listener attached by AppUtils.createProgressDialog. Dismissing the dialog cancels the
 * stored AsyncTask with interruption, and a null task is ignored.
 */
package com.tortafen.utility;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class TaskCancelOnDismiss implements DialogInterface.OnDismissListener {
    final AsyncTask task;

    TaskCancelOnDismiss(AsyncTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (task != null) {
                task.cancel(true);
        }

    }
}
