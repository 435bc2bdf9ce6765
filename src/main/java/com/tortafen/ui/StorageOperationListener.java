/*
 * Shows the storage steps that follow a download as progress text in the list view: deleting the
 * current folder, deleting temporary data and copying to the card. On finish it shows group 6 and
 * refreshes the download queue. getState returns the activity's itemType, last set by setItemType.
 */
package com.tortafen.ui;

import com.tortafen.utility.TaskCallback;

class StorageOperationListener implements TaskCallback {
    final UIDBDownloadActivity activity;
    StorageOperationListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSourceDeleting() {
        activity.listView.setProgressValueText("刪除目前圖資資料夾中...");
    }

    @Override
    public void onBackupDeleting() {
        activity.listView.setProgressValueText("暫存資料刪除中...");
    }

    @Override
    public void onFinished(boolean moved) {
        activity.listView.setProgressValueText("下載程序完成");
        activity.setActiveGroup(6);
        activity.refreshDownloadQueue();
    }

    @Override
    public void onCopying() {
        activity.listView.setProgressValueText("移動下載圖資到記憶卡中...");
    }

    @Override
    public int getState() {
        return activity.itemType;
    }


}
