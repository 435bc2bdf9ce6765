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
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.TmcUploadThread;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.utility.LocationService;

import java.lang.reflect.Field;
import java.time.Duration;

import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A place page's Go plans the route; after the route screen, guidance shows what remains. */
@RunWith(RobolectricTestRunner.class)
public class RouteGuidanceTest {

	/** The app up to its home screen, the car at the test's point, a display drawing each 16 ms. */
	public static UIHome startAt(double lat, double lon) throws Exception {
		return startAt(lat, lon, 0);
	}

	/** The same with the GPS reporting the speed given (m/s). */
	public static UIHome startAt(double lat, double lon, float speed) throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new process: the upload thread that an earlier test's map left running ends with it.
		if (MapViewActivity.mapMatcher != null) {
			Field handler = TmcUploadThread.class.getDeclaredField("handler");
			handler.setAccessible(true);
			((Handler) handler.get(MapViewActivity.mapMatcher)).getLooper().quit();
			MapViewActivity.mapMatcher = null;
		}
		// The map's layout listener lays out again on each frame in portrait.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		StartApp.startNaviKing();
		UIHome home = Robolectric.buildActivity(UIHome.class).setup().get();
		LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationService.init(home);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setSpeed(speed);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(fix);
		EngineApi.GPS_Android_SetInfo(fix);
		tick(0);
		return home;
	}

	public static void tick(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static <T extends Activity> T open(Class<T> screen, Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, next).setup().get();
		tick(0);
		return opened;
	}

	@Test
	public void placeGoPlansTheRouteAndGuidanceShowsTheRemainingDistance() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		UIInfoPOIInfo page = Robolectric.buildActivity(UIInfoPOIInfo.class, InfoIntents.createPositionIntent(home,
				UIInfoPOIInfo.class, KwPosition.of(25.0478, 121.5170), "Station", -1)).setup().get();
		tick(0);
		page.findViewById(R.id.poi_bar_goto).performClick();
		tick(0);

		RouteActivity route = open(RouteActivity.class, page);
		route.findViewById(R.id.buttonStart).performClick();
		tick(0);
		// An unlicensed install is sent to the permission check; guidance is tried behind it.
		open(UIVerifyNaviPermission.class, route);
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		tick(3);

		assertTrue(EngineApi.RG_IsAble());
		RG_REMAIN_INFO remain = new RG_REMAIN_INFO();
		EngineApi.RG_GetRemainInfo(remain);
		assertTrue(remain.dist > 4000);
		assertEquals("\u5269\u9918\u8ddd\u96e2", ((TextView) map.findViewById(R.id.textViewRemainLabel)).getText().toString());
		assertEquals(com.tortafen.utility.TextFormatUtil.formatDistance(remain.dist),
				((TextView) map.findViewById(R.id.textViewRemainDist)).getText().toString());
	}
}
