/*
 * When the service reports it is ready, the check boxes are hidden and the list is redrawn from
 * the activity's current data.
 */
package com.tortafen.ui;

import com.tortafen.n5.download.ReadyCallback;

/**
 * The list of a download already running in the service is shown: its rows follow the service.
 */
class ItemClickListener implements ReadyCallback {
    final UIDBDownloadActivity activity;

    ItemClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.listView.hideCheckBoxes();
        activity.refreshListView();
    }
}
