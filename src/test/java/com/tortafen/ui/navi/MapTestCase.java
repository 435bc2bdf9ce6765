/*
 * Shared set-up and stepping helpers for map and guidance tests. startAt must run first: it resets
 * the engine's static route, point and avoidance state, stops an upload thread left by an earlier
 * test, starts the app to its home screen, writes a map version file and feeds a GPS fix to both
 * Android and the engine. The other helpers move the app on by advancing Robolectric's paused main
 * looper and by following the intent each screen starts. drive waits on conditions tied to the
 * engine's real-time timer, and tick only moves the looper clock. uninstallMapData undoes the
 * engine state and the files after each test.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tortafen.StartApp;
import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.TmcUploadThread;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.LocationService;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Map and guidance tests: the app started to its home screen with the engine bound, the web-service
 * stand-in up, the car at the test's point.
 */
public abstract class MapTestCase extends StandInServerCase {

	/** The app up to its home screen, the car at the test's point, a display drawing each 16 ms. */
	public static UIHome startAt(double lat, double lon) throws Exception {
		// A speed of 0 means the car is reported standing still.
		return startAt(lat, lon, 0);
	}

	/** The same with the GPS reporting the speed given (m/s). */
	public static UIHome startAt(double lat, double lon, float speed) throws Exception {
		// AsyncTasks started during set-up run inline, so their results are in place before the
		// home screen is returned.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new process: the upload thread that an earlier test's map left running ends with it.
		if (MapViewActivity.mapMatcher != null) {
			// The handler field is private, so reflection reaches it. Quitting its looper ends
			// that thread's message loop, and the static reference is then dropped.
			Field handler = TmcUploadThread.class.getDeclaredField("handler");
			handler.setAccessible(true);
			((Handler) handler.get(MapViewActivity.mapMatcher)).getLooper().quit();
			MapViewActivity.mapMatcher = null;
		}
		// The map's layout listener lays out again on each frame in portrait.
		ShadowChoreographer.setPaused(true);
		// While paused, frame callbacks fire only as the looper clock advances, one every 16 ms.
		// The repeated layout therefore runs once per frame of idled time instead of without end
		// inside a single idle.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		// A new process: no route planned, no points, nothing avoided.
		NaviEngine.cancelRoute();
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		AvoidanceManager.clearAvoidance();
		// The app start runs before the home activity is built, so the screen finds what the start
		// sets up.
		StartApp.startNaviKing();
		UIHome home = Robolectric.buildActivity(UIHome.class).setup().get();
		// The map data installed, as a download leaves its version.
		File map = new File(DataDirectoryHelper2.getMapPath(home));
		// mkdirs also creates missing parent folders, so the write below works on a fresh run.
		map.mkdirs();
		FileWriter version = new FileWriter(new File(map, "VERSION.txt"));
		version.write("20260101\n");
		version.close();
		LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled before LocationService.init, which runs after it.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The device's location setting with GPS on, where the route screen reads it.
		Settings.System.putString(home.getContentResolver(), Settings.System.LOCATION_PROVIDERS_ALLOWED, "gps");
		LocationService.init(home);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setSpeed(speed);
		fix.setTime(System.currentTimeMillis());
		// The fix goes both to the Android location shadow and straight to the engine, so both
		// hold the same position at once.
		shadowOf(manager).simulateLocation(fix);
		EngineApi.GPS_Android_SetInfo(fix);
		// tick(0) runs whatever is due now without moving the clock.
		tick(0);
		return home;
	}

	/**
	 * The test's process ends: its route, points and avoided roads go, and the map data it
	 * installed (the map folder's path outlives the test).
	 */
	@After
	public void uninstallMapData() {
		// The engine's timer calls the test's map screen no more, and a tick it left unhandled
		// holds the timer no longer.
		EngineApi.clearHandler();
		EngineApi.setIsNowTimeProc(false);
		EngineApi.ApiProxy_execute(16);
		NaviEngine.cancelRoute();
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		AvoidanceManager.clearAvoidance();
		// The application's context gives the path, since no activity of the test is used here.
		File map = new File(DataDirectoryHelper2.getMapPath(RuntimeEnvironment.getApplication()));
		new File(map, "VERSION.txt").delete();
		// The folders go too when nothing else is in them.
		map.delete();
		map.getParentFile().delete();
	}

	/**
	 * The engine's timer ticks in real time until done holds, and the test fails if it doesn't
	 * within a minute: the time passes on the clock and on the main looper.
	 */
	public static void drive(BooleanSupplier done) throws InterruptedException {
		// The deadline is wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			// The condition is checked before each wait, so one that already holds returns at once
			// without sleeping.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
			// Each round moves 100 ms, so a minute allows about 600 rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The station's place page, opened from the given screen, with its Go tapped. */
	public static UIInfoPOIInfo goToStation(Activity from) {
		UIInfoPOIInfo page = Robolectric.buildActivity(UIInfoPOIInfo.class, InfoIntents.createPositionIntent(from,
				UIInfoPOIInfo.class, KwPosition.of(25.0478, 121.5170), "Station", -1)).setup().get();
		// Posted set-up work of the page runs before Go is tapped.
		tick(0);
		page.findViewById(R.id.poi_bar_goto).performClick();
		return page;
	}

	/** From the home screen at Taipei 101, the station's Go plans the route and opens the route screen. */
	public static RouteActivity routeToStation() throws Exception {
		// The place page is opened from the home screen that startAt returns, so Go's started
		// intent is read from the page.
		UIInfoPOIInfo page = goToStation(startAt(25.0330, 121.5654));
		tick(0);
		return open(RouteActivity.class, page);
	}

	/** The route screen's start: an unlicensed install goes to the permission check, behind which guidance is tried. */
	public static void startGuidance(RouteActivity route) {
		route.findViewById(R.id.buttonStart).performClick();
		tick(0);
		open(UIVerifyNaviPermission.class, route);
	}

	/**
	 * Delayed posts due within the given seconds also fire, and 0 runs only what is due now.
	 */
	public static void tick(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static <T extends Activity> T open(Class<T> screen, Activity from) {
		// getNextStartedActivity takes the intent off the queue. If the screen started nothing it
		// returns null, and the next line fails with a NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The started intent itself builds the new screen, so it keeps the extras the earlier
		// screen put in.
		T opened = Robolectric.buildActivity(screen, next).setup().get();
		tick(0);
		return opened;
	}
}
