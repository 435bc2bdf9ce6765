/*
 * Runs on the UI thread and hands the loaded camera URL to the route-list activity, which it
 * reaches through the loader.
 */
package com.tortafen.ui.navi;

import com.tortafen.model.CameraPlusResult;

class RouteListUpdater implements Runnable {

    final RouteListLoader parent;
    final CameraPlusResult result;

    RouteListUpdater(RouteListLoader parent, CameraPlusResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        this.parent.activity.updateCctvImage(this.result.getUrl());
    }
}
