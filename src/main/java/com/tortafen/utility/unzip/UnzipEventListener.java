/*
 * Callbacks UnzipTask makes on the UI thread, in this order: start, progress updates, then done or
 * stopped.
 */
package com.tortafen.utility.unzip;

/**
 * Events of UnzipTask: start, progress in percent, done (the zip file) or stopped on a failure
 * (the zip file).
 */
public interface UnzipEventListener {

	void onUnzipStart();

	void onUnzipProgress(Integer progress);

	void onUnzipDone(String zipFile);

	void onUnzipStopped(String zipFile);
}
