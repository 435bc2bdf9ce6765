package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.settings.UIPrefSettingDefaultRoutingMode;
import com.tortafen.utility.TextFormatUtil;

import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

/** A place page's Go plans the route; after the route screen, guidance shows what remains. */
public class RouteGuidanceTest extends MapTestCase {

	@Test
	public void placeGoPlansTheRouteAndGuidanceShowsTheRemainingDistance() throws Exception {
		RouteActivity route = routeToStation();
		startGuidance(route);
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		TextView remainDist = map.findViewById(R.id.textViewRemainDist);
		RG_REMAIN_INFO remain = new RG_REMAIN_INFO();
		drive(() -> EngineApi.RG_GetRemainInfo(remain)
				&& remainDist.getText().toString().equals(com.tortafen.utility.TextFormatUtil.formatDistance(remain.dist)));

		assertTrue(EngineApi.RG_IsAble());
		assertTrue(remain.dist > 4000);
		assertEquals("\u5269\u9918\u8ddd\u96e2", ((TextView) map.findViewById(R.id.textViewRemainLabel)).getText().toString());
		assertEquals(com.tortafen.utility.TextFormatUtil.formatDistance(remain.dist), remainDist.getText().toString());
	}

	@Test
	public void anAddedRouteShowsItsOwnLength() throws Exception {
		RouteActivity route = routeToStation();

		// The screen opens on its map; its list item turns to the list and its map item back.
		View map = route.findViewById(R.id.map_view);
		assertFalse(route.isRouteListVisible());
		tapMenuItem(route, 512);
		assertTrue(route.isRouteListVisible());
		assertEquals(View.GONE, map.getVisibility());
		tapMenuItem(route, 131072);
		assertFalse(route.isRouteListVisible());
		assertEquals(View.VISIBLE, map.getVisibility());

		// Add route: the route options page plans the next slot with its action item and hands it back.
		route.findViewById(R.id.buttonRouteAdd).performClick();
		Intent request = shadowOf(route).getNextStartedActivity();
		UIPrefSettingDefaultRoutingMode options = Robolectric.buildActivity(UIPrefSettingDefaultRoutingMode.class,
				request).setup().get();
		tapMenuItem(options, 1024);
		drive(options::isFinishing);
		shadowOf(route).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());

		assertFalse(route.isRouteListVisible());
		route.findViewById(R.id.buttonRoute2).performClick();
		assertTrue(EngineApi.RG_GetTotalDist(1) > 4000);
		assertEquals(TextFormatUtil.formatDistance(EngineApi.RG_GetTotalDist(1)),
				((TextView) route.findViewById(R.id.textViewTotalDistance)).getText().toString());
	}

	/** A pass point on the end itself is refused; the failure report names the pass point. */
	@Test
	public void aRefusedPassPointIsInTheRouteFailureReport() throws Exception {
		RouteActivity route = routeToStation();
		goToStation(route);
		// As on a device, the plan runs off the UI thread: its report is made before the UI thread
		// clears the route, so the main looper is left alone until the report has come.
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		// A route is set: Go offers to push, replace or pass; the pass point is 0 m from the end.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		long end = System.currentTimeMillis() + 60000;
		while (report() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		JSONObject sent = new JSONObject(report().getJSONObject("data").getString("json"));
		assertEquals(1005, sent.getInt("route_error_code"));
		assertEquals(121.517, sent.getDouble("via1_lon"), 1e-6);
		assertEquals(25.0478, sent.getDouble("via1_lat"), 1e-6);
	}

	JSONObject report() {
		for (JSONObject upload : server.getUploads()) {
			if (upload.optString("path").equals("tracking/insert")) {
				return upload;
			}
		}
		return null;
	}
}
