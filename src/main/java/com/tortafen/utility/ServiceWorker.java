/*
 * A FileCopyTask that sends each step code through handler2 instead of acting on it directly. As a
 * result, the callback is invoked on the thread that constructed the worker, not on the thread
 * that calls notifyStep. Only codes 5, 10 and 12 lead to a callback call.
 */
package com.tortafen.utility;

import android.app.Service;
import android.os.Handler;
import android.os.Message;

public class ServiceWorker extends FileCopyTask {

    /**
     * Created during field initialisation, so it binds to the constructing thread's looper; that
     * thread must have a Looper or the Handler constructor throws.
     */
    Handler handler2 = new OwnerHandler(this);

    public ServiceWorker(Service service,
                         String destFolder, String sourceFolder, String backupFolder,
                         TaskCallback callback) {
        // The inherited path and callback fields are assigned again directly after super.
        super(service, destFolder, sourceFolder, backupFolder, callback);

        this.destPath = destFolder;
        this.sourcePath = sourceFolder;
        this.backupPath = backupFolder;
        this.callback   = callback;
    }

    @Override
    void notifyStep(int step) {

        // The step becomes Message.what, which OwnerHandler switches on.
        Message m = handler2.obtainMessage(step);
        handler2.sendMessage(m);
    }
}
