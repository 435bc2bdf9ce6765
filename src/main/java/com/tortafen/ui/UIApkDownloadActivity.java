/*
 * Fills only two hooks of BaseDownloadActivity: nothing happens when the screen is ready, and a
 * cancelled download closes the screen through exitActivity.
 */
package com.tortafen.ui;

/**
 * The app-package download screen, BaseDownloadActivity's download type 1. Nothing in the app
 * opens it (app updates come from the store), so it only lays out the download screen and leaves
 * when the download is cancelled.
 */
public class UIApkDownloadActivity extends BaseDownloadActivity {

    @Override
    public void onReady() {
    }

    @Override
    public void onCancelDownload() {
        exitActivity();
    }
}
