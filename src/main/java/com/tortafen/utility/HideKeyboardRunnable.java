/*
 * A deferred task posted by AppUtils.hideKeyboardDelayed. When it runs, it looks up the input
 * method service for the stored activity and, if one exists, hides the keyboard for the stored
 * window token.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable implements Runnable {
    final Activity activity;
    final IBinder binder;

    HideKeyboardRunnable(Activity activity, IBinder binder) {
        this.activity = activity;
        this.binder = binder;
    }

    @Override
    public void run() {
        InputMethodManager manager = AppUtils.getInputMethodManager(activity);

        if (manager != null) {
            manager.hideSoftInputFromWindow( binder, InputMethodManager.HIDE_NOT_ALWAYS );
        }
    }
}
