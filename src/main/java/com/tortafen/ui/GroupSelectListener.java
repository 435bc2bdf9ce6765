/*
 * Runs once the download service is ready for the picked groups; from then on the rows have no
 * check boxes and are disabled.
 */
package com.tortafen.ui;

import com.tortafen.n5.download.ReadyCallback;

/**
 * The queued groups are shown while they download: rows can no longer be picked.
 */
class GroupSelectListener implements ReadyCallback {
    final UIDBDownloadActivity activity;

    GroupSelectListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.listView.hideCheckBoxes();
        activity.listView.setItemsEnabled(false);
    }
}
