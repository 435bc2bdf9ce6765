/*
 * Rebuilds the contact cache on the thread that runs it, first dropping that thread to minimum
 * priority so the provider scan yields to other work.
 */
package com.tortafen.utility;

import android.content.Context;

final class ContactSyncRunnable implements Runnable {
    final Context context;

    ContactSyncRunnable(Context c) {
        context = c;
    }

    @Override
    public void run() {
        // set low priority
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        ContactHelper.updateContactsToDb(context);
    }
}
