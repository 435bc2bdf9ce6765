/*
 * Callbacks a FileTask makes on the UI thread: once at start, once per chunk when the length is
 * known, and once at the end.
 */
package com.tortafen.utility.views;

/**
 * Events of one file download: start, progress in percent, and the end with the saved file name.
 */
public interface DownloadEventListener {

    void onPreExecute();

    void onProgressUpdate(Float progress);

    void onDownloadDone(String fileName, boolean success);
}
