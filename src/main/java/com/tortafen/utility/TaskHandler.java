package com.tortafen.utility;

import android.os.Handler;
import android.os.Message;

/**
 * <p>TaskHandler handles copy event and notifies UI thread to callback.</p>
 */
class TaskHandler extends Handler {
    /**
     * Handles steps on this handler's looper, the main one of the thread that made the task.
     */
    final FileCopyTask owner;
    
    TaskHandler(FileCopyTask task){
        owner = task;
    }
    
    @Override
    public void handleMessage(Message message) {
        
        super.handleMessage(message);
        
        new MessageRunnable(this, message).run();
    }
}
