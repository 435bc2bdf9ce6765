/*
 * Maps a message's step code to the matching TaskCallback method of the handler's task: 12 to
 * onSourceDeleting, 5 to onCopying and 10 to onBackupDeleting.
 */
package com.tortafen.utility;

import android.os.Message;

/**
 *
 * <p>MessageRunnable handles different message to callback UI thread.
 */
class MessageRunnable implements Runnable{
    final TaskHandler handler;
    final Message message;
    
    MessageRunnable(TaskHandler handler, Message message){
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // Other codes, such as 11 and 13, call nothing.
        switch(message.what){
        case 12: // deleting source
            handler.owner.callback.onSourceDeleting();
            break;
        case 5: // copying
            handler.owner.callback.onCopying();
            break;
        case 10: // deleting backup
            handler.owner.callback.onBackupDeleting();
            break;            
        }       
    }
    
}
