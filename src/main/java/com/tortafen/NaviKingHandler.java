/*
 * Forwards every message it handles to the NaviKing it was built with, ignoring the message
 * contents.
 */
package com.tortafen;

import android.os.Handler;
import android.os.Message;

class NaviKingHandler extends Handler {
    final NaviKing naviKing;

    NaviKingHandler(NaviKing naviKing){
        this.naviKing = naviKing;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        naviKing.onHandlerMessage();

    }
}
