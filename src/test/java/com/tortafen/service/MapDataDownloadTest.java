/*
 * Stops the base case's server, sets up the download center with the app's map data paths and asks
 * it for a version check. The callback records which outcome fired in versionAnswer. The test
 * expects the no-response path rather than a load error or a version list.
 */
package com.tortafen.service;

import static org.junit.Assert.assertEquals;

import com.tortafen.api.StandInServerCase;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.PathUtils;
import com.tortafen.utility.views.DownloadCenter;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.utility.views.DownloadListCallback;

import org.junit.Test;

import java.util.ArrayList;

/** The map-data version check when the web service does not answer. */
public class MapDataDownloadTest extends StandInServerCase {

	/** What the version check answered: "list", "error" or "none". */
	String versionAnswer;

	@Test
	public void versionCheckWithoutServerAnswersNoResponse() throws Exception {
		// Stopped before the download center is built, so the version request has nothing to
		// answer it.
		server.stop();
		DataDirectoryHelper2.initPaths(context);
		DownloadCenter.init(context, DataDirectoryHelper2.findMapTempRootPath(context), PathUtils.getPrimaryPath(context),
				PathUtils.getFirstPath(context), null, null);
		// Only the three outcome callbacks write versionAnswer. onLoadStarted, onListLoaded and
		// onNextQueueItem leave it null, so they never end the wait.
		DownloadCenter.getInstance().checkVersion(2, new DownloadListCallback() {
			public void onLoadStarted() {}
			public void onListLoaded(ArrayList<DownloadItem> updates) {}
			public void onVersionsLoaded(ArrayList<ArrayList<DownloadItem>> all) { versionAnswer = "list"; }
			public void onLoadError() { versionAnswer = "error"; }
			public void onNextQueueItem() {}
			public void onNoResponse() { versionAnswer = "none"; }
		});
		// versionAnswer starts null, so the condition holds only once one of the outcome callbacks
		// has run.
		waitFor(() -> versionAnswer != null);
		assertEquals("none", versionAnswer);
	}
}
