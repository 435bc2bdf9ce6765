/*
 * Handles the messages on TmcUploadThread's looper. Code 1 quits the loop, 2 runs the per-second
 * dot step and 3 runs the scheduled line upload; these codes match the owner's MSG_ constants.
 */
package com.tortafen.navi;

import android.os.Handler;
import android.os.Message;

import com.tortafen.utility.DebugLogger;

class TmcUploadHandler extends Handler{

    final TmcUploadThread owner;

    TmcUploadHandler(TmcUploadThread owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch(msg.what) {

            // MSG_QUIT
            case 1:
                DebugLogger.log(TmcUploadThread.DEBUG, "UploadTMCThread", "UploadTMCThread MSG_QUIT");
                // Quitting ends Looper.loop in the owner's run, so the thread finishes and any
                // pending delayed messages are dropped.
                owner.handler.getLooper().quit();
                break;
            // MSG_UPLOAD_DOT
            case 2:
                try {
                    // Exceptions from the upload steps are printed and not rethrown, so one
                    // failure does not stop the looper.
                    owner.uploadDotSpeed();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // MSG_UPLOAD_LINE
            case 3:
                try {
                    owner.uploadLineSpeed();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
