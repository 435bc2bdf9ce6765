/*
 * Captures a context, flag and value at construction and forwards them unchanged to
 * AuthHelper.runAuthCheck whenever run is called.
 */
package com.tortafen.utility.auther;

import android.content.Context;

final class DeferredAuthRunnable implements Runnable {
    final Context context;
    final boolean flag;
    final int value;

    DeferredAuthRunnable(Context ctx, boolean flag, int value) {
        this.context = ctx;
        this.flag = flag;
        this.value = value;
    }

    public void run() {
        AuthHelper.runAuthCheck(context, flag, value);
    }
}
