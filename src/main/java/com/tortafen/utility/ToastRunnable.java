/*
 * Shows a short toast with the stored message. AppUtils.showToast posts it through runOnUiThread,
 * so callers on other threads can use it.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
