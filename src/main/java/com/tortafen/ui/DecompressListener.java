/*
 * Shows unzip progress in the activity's list view and, on success, tells taskManager the item is
 * done through notifyDone. A stopped unzip deletes the given path, marks the progress text with
 * the warning color and switches the button to group 10, so the next tap restarts the download.
 */
package com.tortafen.ui;

import com.tortafen.vr.FileVersionUtil;
import com.tortafen.utility.unzip.UnzipEventListener;

class DecompressListener implements UnzipEventListener {
    final UIDBDownloadActivity activity;
    DecompressListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnzipStopped(String o) {
        FileVersionUtil.deleteFile(o);
        activity.listView.setProgressValueText("解壓縮失敗");
        activity.listView.setWarningColor();
        activity.updateButtonState(10);  // 重新下載
    }

    @Override
    public void onUnzipProgress(Integer integer) {
        activity.listView.updateProgress("解壓縮", integer);
    }

    @Override
    public void onUnzipStart() {
        activity.listView.setProgressValueText("開始解壓縮:0%");
    }

    @Override
    public void onUnzipDone(String o) {
        activity.listView.setProgressValueText("解壓縮完成");
        activity.taskManager.notifyDone();
    }
}
