package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortafen.navi.TmcCacheFileAgent;
import com.tortafen.navi.TmcCacheType;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.api.ApiConnection;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** While the map runs, the speeds the car drives at are uploaded to the web service. */
public class TmcUploadTest extends MapTestCase {

	/** Drives on until the server holds a dot upload, or the time runs out; the dot uploads received. */
	int driveUntilDotsReceived(int seconds) throws Exception {
		int dots = 0;
		for (int s = 0; s < seconds && dots == 0; s++) {
			tick(1);
			Thread.sleep(20);
			dots = dotUploads();
		}
		return dots;
	}

	int dotUploads() throws Exception {
		int dots = 0;
		for (JSONObject upload : server.getUploads()) {
			if (upload.getString("path").equals("traffic/upload/dot")) {
				dots++;
			}
		}
		return dots;
	}

	@Test
	public void theDrivenSpeedsReachTheServer() throws Exception {
		startAt(25.0330, 121.5654, 20);
		Robolectric.buildActivity(MapViewActivity.class).setup();

		assertTrue(driveUntilDotsReceived(200) > 0);
		JSONObject dot = server.getUploads().get(0).getJSONObject("data");
		assertTrue(dot.toString(), dot.getString("data").split(";").length >= 120);
	}

	@Test
	public void speedsCachedOfflineStayWhileTheServerIsDownAndFollowOnceItAnswers() throws Exception {
		startAt(25.0330, 121.5654, 20);
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Robolectric.buildActivity(MapViewActivity.class).setup();
		for (int s = 0; s < 200 && !TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray); s++) {
			tick(1);
			Thread.sleep(20);
		}
		assertTrue(TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray));

		// Back online, but the web service is down: the live send fails and the cache stays.
		shadowOf(connectivity).setActiveNetworkInfo(online);
		server.stop();
		for (int s = 0; s < 130; s++) {
			tick(1);
			Thread.sleep(20);
		}
		assertTrue(TmcCacheFileAgent.hasCache(context, TmcCacheType.DotTmcArray));

		// The service answers again: the next live send is followed by the cached speeds.
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		for (int s = 0; s < 200 && dotUploads() < 2; s++) {
			tick(1);
			Thread.sleep(20);
		}
		assertEquals(2, dotUploads());
	}
}
