/*
 * Runs the wrapped Runnable on a button click and skips a null one; showConfirmDialog uses it for
 * the confirm button.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {

    final Runnable runnable;
    RunnableClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (null != runnable) {
            runnable.run();
        }
    }
}
