/*
 * Runnable that reloads the download data by calling loadDownloadData on the activity.
 */
package com.tortafen.ui;

class RefreshRunnable implements Runnable {
    final UIDBDownloadActivity activity;
    RefreshRunnable(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDownloadData();
    }


}
