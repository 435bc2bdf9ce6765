/*
 * Tests that the map screen's upload thread sends driven speeds to the web service, and that it
 * keeps an offline cache until a send succeeds. tickUntil moves the looper clock a second per
 * round, while a short sleep lets the thread's own looper work. dots filters the server's recorded
 * uploads to the dot path, and held reads the thread's private batch list by reflection. The
 * offline test turns the shadow network off, then the server, then starts a new server and points
 * the base URL at it.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortafen.navi.TmcCacheFileAgent;
import com.tortafen.navi.TmcCacheType;
import com.tortafen.navi.TmcUploadThread;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.api.ApiConnection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** While the map runs, the speeds the car drives at are uploaded to the web service. */
public class TmcUploadTest extends MapTestCase {

	/** The clock runs on a second at a time, as the upload thread samples, until done holds (a minute at most). */
	static void tickUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		// Unlike drive, tickUntil never fails on timeout, so callers assert the condition
		// afterwards.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			tick(1);
			// The short real sleep gives the upload thread, which runs on its own looper, time to
			// act between ticks.
			Thread.sleep(20);
		}
	}

	/** The dot uploads that the server received, oldest first. */
	List<JSONObject> dots() {
		List<JSONObject> dots = new ArrayList<>();
		for (JSONObject upload : server.getUploads()) {
			// optString gives an empty string when path is missing, so such uploads are skipped.
			// An upload without a data object adds null.
			if (upload.optString("path").equals("traffic/upload/dot")) {
				dots.add(upload.optJSONObject("data"));
			}
		}
		return dots;
	}

	/** The speeds that the map's upload thread holds for its next batch. */
	static int held() {
		try {
			Field records = TmcUploadThread.class.getDeclaredField("dotRecords");
			records.setAccessible(true);
			// This needs a running map screen. With mapMatcher null, Field.get throws a
			// NullPointerException, which the catch below does not turn into an AssertionError.
			return ((List<?>) records.get(MapViewActivity.mapMatcher)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theDrivenSpeedsReachTheServer() throws Exception {
		// The GPS reports 20 m/s, so the car counts as driving.
		startAt(25.0330, 121.5654, 20);
		Robolectric.buildActivity(MapViewActivity.class).setup();

		tickUntil(() -> !dots().isEmpty());
		assertFalse(dots().isEmpty());
		JSONObject dot = dots().get(0);
		// split(";") on "a;b;c" gives 3, so the first batch must carry at least 120 entries.
		assertTrue(dot.toString(), dot.getString("data").split(";").length >= 120);
	}

	@Test
	public void speedsCachedOfflineStayWhileTheServerIsDownAndFollowOnceItAnswers() throws Exception {
		startAt(25.0330, 121.5654, 20);
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected network is kept so it can be restored later.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A Wi-Fi network marked available but DISCONNECTED in both state fields, so the thread
		// sees no connection.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Robolectric.buildActivity(MapViewActivity.class).setup();
		tickUntil(() -> TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray));
		assertTrue(TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray));

		// Back online, but the web service is down: the live send fails and the cache stays. The
		// thread has sent a batch once its held speeds fall, and the send has ended at its next speed.
		server.stop();
		shadowOf(connectivity).setActiveNetworkInfo(online);
		// One-element arrays let the lambda update these values between rounds.
		int[] held = {held()};
		boolean[] sent = {false};
		tickUntil(() -> {
			int now = held();
			// A drop in the held count marks a batch taken for sending. Held counts of 30, 0, 1, 2
			// set sent at 0 and end the wait at 2, once speeds gather again after the failed send.
			sent[0] |= now < held[0];
			held[0] = now;
			return sent[0] && now > 1;
		});
		assertTrue(sent[0]);
		assertTrue(TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray));

		// The service answers again: the next live send is followed by the cached speeds.
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		tickUntil(() -> dots().size() >= 2);
		// Exactly two dot uploads: the live send first, then the cached speeds.
		assertEquals(2, dots().size());
	}
}
