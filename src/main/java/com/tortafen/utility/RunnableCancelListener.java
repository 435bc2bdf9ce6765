/*
 * Runs the wrapped Runnable when the dialog is cancelled and does nothing for a null Runnable;
 * showConfirmDialog uses it for its cancel path.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class RunnableCancelListener implements DialogInterface.OnCancelListener {

    final Runnable runnable;
    RunnableCancelListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != runnable) {
            runnable.run();
        }
    }
}
