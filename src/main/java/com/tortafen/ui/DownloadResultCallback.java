/*
 * Receives status reports from the download service and mirrors them on the screen's list. Each
 * progress report first selects and shows the row at the index it carries, then sets that row's
 * text from the status code. Only statuses 1 and 4 show a percentage; the others show fixed text,
 * and an unknown code changes only the row selection. An error and a failed unpack both set button
 * state 10, while a cancel reloads the download data.
 */
package com.tortafen.ui;

import android.os.Bundle;

import com.tortafen.utility.ResultCallback;
import com.tortafen.vr.VoiceMode;

/**
 * Shows the download service's status on the row of the group it works on. When every group is
 * in place the close button is shown, and the voice screens open once the voice files are there;
 * a failed unpack offers to download again.
 */
class DownloadResultCallback implements ResultCallback {
    final UIDBDownloadActivity activity;

    DownloadResultCallback(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int status, Bundle result) {
        // A bundle without mDownloadingItemIndex gives index 0.
        activity.listView.setCurrentItem(result.getInt("mDownloadingItemIndex"));
        activity.listView.showProgress(result.getInt("mDownloadingItemIndex"));
        // Read for every status, although only the download and unpack cases use it; a missing key
        // gives 0.
        float progress = result.getFloat("progressValue");
        switch (status) {
            case 1:
                activity.listView.updateProgress("下載", progress);
                break;
            case 4:
                activity.listView.updateProgress("解壓縮", progress);
                break;
            case 7:
                activity.listView.setProgressValueText("解壓縮失敗");
                activity.listView.setWarningColor();
                activity.updateButtonState(10);
                break;
            case 9:
                activity.listView.setProgressValueText("移動下載圖資中...");
                break;
            case 11:
                activity.listView.setProgressValueText("下載程序完成");
                break;
            case 13:
                activity.listView.setProgressValueText("下載失敗,稍後重試");
                break;
        }
    }

    @Override
    public void onComplete(int status, Bundle result) {
        activity.listView.setProgressValueText("下載完成");
        // Group 11 is made active on every completion, whether or not the voice files are ready.
        activity.setActiveGroup(11);
        // a voice pack now in place opens the voice screens
        if (VoiceMode.areVoiceFilesReady(activity))
            activity.hideTitleLayouts();
    }

    @Override
    public void onError(int status, Bundle result) {
        activity.updateButtonState(10);
    }

    @Override
    public void onCancel(int status, Bundle result) {
        // a download already runs in the service: show its list
        activity.loadDownloadData();
    }
}
