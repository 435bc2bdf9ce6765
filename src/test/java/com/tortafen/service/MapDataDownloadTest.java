package com.tortafen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.bundle.DownloadItem;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.utility.ConfirmationCallback;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.N3DatabaseDeleter;
import com.tortafen.utility.PathUtils;
import com.tortafen.utility.ResultCallback;
import com.tortafen.utility.views.DownloadCenter;
import com.tortafen.utility.views.DownloadListCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The map-data download against the web-service stand-in: version list, download service,
 * unpacking and installing where N3DatabaseDeleter.checkN3Database looks for the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDataDownloadTest {

	StandInServer server;
	Application app;
	/** What the version check answered: "list", "error" or "none". */
	String versionAnswer;
	ArrayList<ArrayList<com.tortafen.utility.views.DownloadItem>> groups;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		app = RuntimeEnvironment.getApplication();
		DataDirectoryHelper2.initPaths(app);
		// the host's storage: room on the map root
		ShadowStatFs.registerStats(DataDirectoryHelper2.findMapRootPath(app), 100000, 100000, 100000);
		DownloadCenter.init(app, DataDirectoryHelper2.findMapTempRootPath(app), PathUtils.getPrimaryPath(app),
				PathUtils.getFirstPath(app), null, null);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	void checkVersion() throws InterruptedException {
		DownloadCenter.getInstance().checkVersion(2, new DownloadListCallback() {
			public void onLoadStarted() {}
			public void onListLoaded(ArrayList<com.tortafen.utility.views.DownloadItem> updates) {}
			public void onVersionsLoaded(ArrayList<ArrayList<com.tortafen.utility.views.DownloadItem>> all) {
				groups = all;
				versionAnswer = "list";
			}
			public void onLoadError() { versionAnswer = "error"; }
			public void onNextQueueItem() {}
			public void onNoResponse() { versionAnswer = "none"; }
		});
		waitFor(() -> versionAnswer != null);
	}

	boolean mapPresent() {
		final boolean[] present = new boolean[1];
		N3DatabaseDeleter.checkN3Database(app, new ConfirmationCallback() {
			public void onConfirm() { present[0] = true; }
			public void onCancel() { present[0] = false; }
		});
		return present[0];
	}

	@Test
	public void downloadFromServerInstallsMapThatNaviKingFinds() throws Exception {
		assertEquals(false, mapPresent());
		checkVersion();
		assertEquals("list", versionAnswer);

		// queued as UIDBDownloadActivity.refreshDownloadQueue queues map groups (normal download)
		ArrayList<ArrayList<DownloadItem>> queue = new ArrayList<ArrayList<DownloadItem>>();
		for (ArrayList<com.tortafen.utility.views.DownloadItem> group : groups) {
			ArrayList<DownloadItem> section = new ArrayList<DownloadItem>();
			for (com.tortafen.utility.views.DownloadItem item : group) {
				String url = item.getType() == 0 ? item.secondaryUrl : item.getUrl();
				section.add(new DownloadItem(url, PathUtils.getFirstPath(app), PathUtils.getSecondaryPath(app),
						PathUtils.getTertiaryPath(app), item.getType(), item.name, item.size, item.version,
						item.primaryUrl, item.secondaryUrl));
			}
			queue.add(section);
		}

		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.onBind(null));
		DownloadServiceClient client = DownloadServiceClient.getInstance();
		final int[] completed = { -1 };
		client.setListener(new ResultCallback() {
			public void onProgress(int status, Bundle result) {}
			public void onComplete(int status, Bundle result) { completed[0] = status; }
			public void onError(int status, Bundle result) {}
			public void onCancel(int status, Bundle result) {}
		});
		client.startDownloadService(app);
		client.bindDownloadService(app);
		shadowOf(Looper.getMainLooper()).idle();
		client.startDownload(app, queue);
		waitFor(() -> completed[0] != -1);

		assertEquals(12, completed[0]);
		assertTrue(mapPresent());
		assertTrue(new java.io.File(PathUtils.getSecondaryPath(app), "MAP/VERSION.txt").isFile());
		assertEquals(false, client.isDownloading());
	}

	@Test
	public void versionCheckWithoutServerAnswersNoResponse() throws Exception {
		server.stop();
		checkVersion();
		assertEquals("none", versionAnswer);
	}
}
