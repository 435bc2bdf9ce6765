package com.tortafen.ui.navi;

import java.util.TimerTask;

/**
 * Timer task that scrolls the route list back to the top on the UI thread.
 */
class ScrollResetTask extends TimerTask {

    final MapViewActivity activity;

    ScrollResetTask(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on a background thread, so the list work is posted to the UI thread.
        activity.runOnUiThread(new ScrollResetRunnable(this));
    }
}
