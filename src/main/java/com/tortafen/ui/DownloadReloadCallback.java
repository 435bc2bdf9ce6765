/*
 * Runs once the list view has taken the new version items. It reruns onSetup, activates group 1 so
 * the button offers confirm-to-download, then calls onDownloadListReady.
 */
package com.tortafen.ui;

import com.tortafen.n5.download.ReadyCallback;

class DownloadReloadCallback implements ReadyCallback {
    final VersionCheckListener versionListener;
    DownloadReloadCallback(VersionCheckListener versionListener) {
        this.versionListener = versionListener;
    }

    @Override
    public void onReady() {
        versionListener.activity.onSetup();
        versionListener.activity.setActiveGroup(1);
        versionListener.activity.onDownloadListReady();
    }
}
