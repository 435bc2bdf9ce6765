package com.tortafen.utility;

import android.os.Handler;
import android.os.Message;

/**
 * <p>TaskHandler handles copy event and notifies UI thread to callback.</p>
 */
class TaskHandler extends Handler {
    /**
     * Handles steps on this handler's looper, then reposts them through the owning task's
     * activity.
     */
    final FileCopyTask owner;
    
    TaskHandler(FileCopyTask task){
        owner = task;
    }
    
    @Override
    public void handleMessage(Message message) {
        
        super.handleMessage(message);
        
        // This fails if the owning task was built with a Service, because its activity is null.
        owner.activity.runOnUiThread(new MessageRunnable(this, message));
    }
}
