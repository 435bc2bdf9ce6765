/*
 * Dispatches the message codes sent through CameraInfoThread.sendCommand to that thread's methods.
 * It runs on the thread's own Looper, so jobs run one at a time there. Code 3 clears the last
 * update time and queues an immediate code 2, which forces a refetch. Unknown codes are ignored.
 */
package com.tortafen.navi;

import android.os.Handler;
import android.os.Message;

class CameraInfoHandler extends Handler {

    final CameraInfoThread cameraThread;


    CameraInfoHandler(CameraInfoThread cameraThread) {
        this.cameraThread = cameraThread;
    }


    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1: // quit
            cameraThread.quitLooper();
            break;
        case 2: // get camera info
            cameraThread.updateTmcData();
            break;
        case 5: // calculate CCTV display
            cameraThread.calculateCctvDisplay();
            break;
        case 6: // dispatch traffic event
            cameraThread.dispatchTrafficEvent();
            break;
        case 3: // reset update time and fetch again
            cameraThread.resetUpdateTime();
            cameraThread.sendCommand(
                    2,
                    0);
            break;
        }
    }
}
