/*
 * Reacts to navigation engine messages posted to an Android Handler. Message codes 4 and 5, logged
 * as reroute start and done, stop and reset the drive distance counter and then restart it. Code 8
 * clears the shared start target in NaviEngine, and all other codes are ignored.
 */
package com.tortafen.navi;

import android.os.Handler;
import android.os.Message;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.distance.DriveDistanceCounter;

public class NaviMessageHandler extends Handler {
    final String tag = "NaviHandler";

    @Override
    public void handleMessage(Message msg) {
        // The message codes are compared as raw numbers; the log lines in each handler name the
        // engine callback.
        switch (msg.what) {
            case 4:
                onRerouteStart();
                break;

            case 5:
                onRerouteDone();
                break;

            case 8:
                onTouchDownEnd();
                break;

            default:
                break;
        }
        // The base Handler is called for every message, after the switch.
        super.handleMessage(msg);
    }

    void onRerouteStart() {
        DebugLog.print(tag, "CallBackFunction ENGINE_CALLBACK_RE_ROUTE_START");
        DriveDistanceCounter.stop();
        // The counter is stopped and zeroed, so after a reroute completes, distance counts again
        // from zero.
        DriveDistanceCounter.reset();
    }

    void onRerouteDone() {
        DebugLog.print(tag, "CallBackFunction ENGINE_CALLBACK_RE_ROUTE_DONE");
        DriveDistanceCounter.start();
    }

    void onTouchDownEnd() {
        DebugLog.print(tag, "CallBackFunction ENGINE_CALLBACK_TOUCH_DOWN_END");
        NaviEngine.clearStartTarget();
    }
}
