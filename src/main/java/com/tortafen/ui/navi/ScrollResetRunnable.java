/*
 * Posted by ScrollResetTask to the UI thread, it jumps the route list to its first row and clears
 * the activity's timer field.
 */
package com.tortafen.ui.navi;

class ScrollResetRunnable implements Runnable {

    final ScrollResetTask task;

    ScrollResetRunnable(ScrollResetTask s) {
        super();
        this.task = s;
    }

    @Override
    public void run() {
        task.activity.views.routeListView.setSelection(0);
        task.activity.timer = null;
    }
}
