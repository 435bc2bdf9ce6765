/*
 * Receives version-list results and drives the item-by-item download queue for
 * UIDBDownloadActivity. Loaded versions are kept in versionList, the flipper moves to page 1, a
 * footer item is added, and the list gets the items with a DownloadReloadCallback to finish setup.
 * A load error shows page 2 and no response shows page 3. onNextQueueItem takes items from the
 * front of pendingItems, one per call.
 */
package com.tortafen.ui;

import java.util.ArrayList;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.utility.views.DownloadListCallback;

class VersionCheckListener implements DownloadListCallback {
    final UIDBDownloadActivity activity;
    VersionCheckListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onListLoaded(ArrayList<DownloadItem> updates) {
        // ignore...
    }

    @Override
    public void onVersionsLoaded(ArrayList<ArrayList<DownloadItem>> allUpdates) {
        activity.versionList = allUpdates;

        // Update UI list view
        activity.viewFlipper.setDisplayedChild(1);
        activity.actionButton.setEnabled(true);

        activity.addFooterItem();
        activity.listView.setItems(activity.versionList, new DownloadReloadCallback(this));
    }

    @Override
    public void onLoadError() {
        // show error page
        activity.viewFlipper.setDisplayedChild(2);
    }

    @Override
    public void onNextQueueItem() {

        // A null list does nothing: the queue neither advances nor finishes.
        if (activity.pendingItems != null) {
            if (activity.pendingItems.size() <= 0) {
                DebugLog.log(BaseActivity.LOG_LEVEL, "DBDownload", "dbVersionResulQueue size:" + activity.pendingItems.size());
                activity.taskManager.finishQueue();
            } else {
                // Example: with [A, B], the first call shows and starts A, leaving [B]; the second
                // does the same for B; the third finishes the queue.
                DownloadItem topResult = activity.pendingItems.get(0);
                activity.addItem(topResult);
                activity.startSingleDownload(topResult);

                // Removed only after the start call; remove(Object) drops the first element equal
                // to topResult.
                activity.pendingItems.remove(topResult);
            }
        }
    }

    @Override
    public void onNoResponse() {
        DebugLog.log(BaseActivity.LOG_LEVEL, "DBDownload", "onNoResponse(),maybe socket timeout or no conection.");
        activity.viewFlipper.setDisplayedChild(3);
    }


}
