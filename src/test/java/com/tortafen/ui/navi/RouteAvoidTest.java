package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.TargetPointManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The route list during guidance: a road of the route is avoided and the route re-planned. */
@RunWith(RobolectricTestRunner.class)
public class RouteAvoidTest {

	static void tick(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void aRoadOfTheRouteListIsAvoidedAndTheRouteReplanned() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A display that draws a frame each 16 ms: the map's layout listener lays out again on
		// every frame in portrait.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		StartApp.startNaviKing();
		UIHome home = Robolectric.buildActivity(UIHome.class).setup().get();
		Location fix = new Location("gps");
		fix.setLatitude(25.0330);
		fix.setLongitude(121.5654);
		EngineApi.GPS_Android_SetInfo(fix);
		TargetPointManager targets = NaviEngine.getStartTargets();
		targets.clearPoints();
		targets.setDestPoint(new TargetPoint(KwPosition.of(25.0478, 121.5170), "Station"));
		assertTrue(NaviEngine.planRoute(home, targets, null));

		home.findViewById(R.id.btn_map).performClick();
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		tick(3);
		map.onClickMenu(null);
		UINaviMenu menu = Robolectric.buildActivity(UINaviMenu.class, shadowOf(map).getNextStartedActivity()).setup().get();
		tick(0);
		menu.findViewById(R.id.btn_route_path).performClick();
		RouteListActivity list = Robolectric.buildActivity(RouteListActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		tick(0);
		System.err.println("ROWS " + list.routeItems.size());
		list.routeListView.performItemClick(null, 1, 0);
		Intent show = shadowOf(list).getNextStartedActivity();
		UIRouteListMapActivity road = Robolectric.buildActivity(UIRouteListMapActivity.class, show).setup().get();
		tick(1);
		assertEquals(View.VISIBLE, road.btnAvoid.getVisibility());
		road.btnAvoid.performClick();
		tick(1);
		System.err.println("AVOID " + AvoidanceManager.avoidanceList.size() + " road " + road.roadId);
		assertTrue(road.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(road).getResultCode());
	}
}
