/*
 * The no-argument Handler constructor binds it to the looper of the creating thread. It turns step
 * codes posted by ServiceWorker.notifyStep into calls on the owner's callback, read when each
 * message arrives: 5 calls onBackupDeleting, 10 calls onSourceDeleting and 12 calls onCopying. Any
 * other code is ignored.
 */
package com.tortafen.utility;

import android.os.Handler;
import android.os.Message;

class OwnerHandler extends Handler {

    final ServiceWorker owner;
    OwnerHandler(ServiceWorker worker) {
        super();
        this.owner = worker;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 5:
                owner.callback.onBackupDeleting();
                break;
            case 10:
                owner.callback.onSourceDeleting();
                break;
            case 12:
                owner.callback.onCopying();
                break;
            default:
                break;
        }
    }
}
