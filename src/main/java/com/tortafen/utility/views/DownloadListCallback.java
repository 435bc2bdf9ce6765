/*
 * Callbacks DownloadCenter makes: onLoadStarted first, then either onListLoaded followed by
 * onVersionsLoaded on success, or one of onNoResponse and onLoadError. onNextQueueItem comes from
 * notifyDone.
 */
package com.tortafen.utility.views;

import java.util.ArrayList;

/**
 * Results of DownloadCenter: the version list (flat and grouped by kind), a failed or unanswered
 * check, and the request for the next queued item.
 */
public interface DownloadListCallback {

    void onLoadStarted();

    void onListLoaded(ArrayList<DownloadItem> updates);

    void onVersionsLoaded(ArrayList<ArrayList<DownloadItem>> allUpdates);

    void onLoadError();

    void onNextQueueItem();

    void onNoResponse();
}
