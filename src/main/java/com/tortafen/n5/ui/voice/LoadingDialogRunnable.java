/*
 * Shows the indeterminate, cancelable loading dialog for a VoiceInitTask and stores it in that
 * task, wiring the task's cancel listener.
 */
package com.tortafen.n5.ui.voice;

import android.app.ProgressDialog;

import com.tortafen.hami.std.R;

class LoadingDialogRunnable implements Runnable {

    final VoiceInitTask task;

    LoadingDialogRunnable(VoiceInitTask voiceInitTask) {
        task = voiceInitTask;
    }

    @Override
    public void run() {
        task.progressDialog = ProgressDialog.show(task.owner, null,
                task.owner.getString(R.string.loading), true, true,
                task.cancelListener);
    }
}
