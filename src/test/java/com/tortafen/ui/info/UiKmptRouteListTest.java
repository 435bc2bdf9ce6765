/*
 * Covers the road grid (UiKmptRouteSelectedActivity) and the route section list (UiKmptRouteList)
 * against a server started for each test. The API is pointed at it through a system property.
 * Screens are built from the intent the grid click started, async loads run inline, and the main
 * looper is idled after every setup. Cases cover: caching of the sections, falling back to the
 * cached road list once the server stops, selecting the section nearest the last GPS fix, the
 * direction menu changing a row's detail, and restoring the list from a saved Bundle.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.tortafen.api.StandInServerCase.tapMenuItem;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tortafen.api.ApiConnection;
import com.tortafen.standin.webservice.StandInServer;
import com.tortafen.utility.KmptCachePrefs;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.route.RouteSegment;
import com.tortafen.widget.KmptRouteAdapter;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The km-post / CCTV screens: road grid -> route sections, from the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UiKmptRouteListTest {

	/**
	 * Started before each test and stopped after it; its URL is read through getBaseUrl rather
	 * than fixed.
	 */
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		// Pointing the API base URL at this server sends the screens' calls to it. tearDown clears
		// the property, so later tests do not inherit this URL.
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The location manager the app's start path gives LocationService (its GPS-status set-up
		// is not supported under Robolectric).
		Field manager = LocationService.class.getDeclaredField("locationManager");
		manager.setAccessible(true);
		// Set through reflection to the application's LocationManager, the same instance whose
		// shadow sectionNearestTheLastPositionIsSelected feeds a GPS fix.
		manager.set(null, RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	UiKmptRouteSelectedActivity openRoads() {
		UiKmptRouteSelectedActivity roads = Robolectric.buildActivity(UiKmptRouteSelectedActivity.class).setup().get();
		idle();
		return roads;
	}

	UiKmptRouteList openFirstRoad() {
		UiKmptRouteSelectedActivity roads = openRoads();
		roads.gridView.performItemClick(null, 0, 0);
		UiKmptRouteList list = Robolectric.buildActivity(UiKmptRouteList.class,
				shadowOf(roads).getNextStartedActivity()).setup().get();
		idle();
		return list;
	}

	static String rowDetail(KmptRouteAdapter adapter, int position) {
		// Inflates the row with no parent and returns the text of its text2 view. That text holds
		// the km range and, when the shown direction has a camera, the CCTV mark.
		return ((TextView) adapter.getView(position, null, null).findViewById(android.R.id.text2)).getText().toString();
	}

	@Test
	public void tappedRoadShowsItsRouteSectionsAndCachesThem() {
		assertEquals(2, openRoads().gridView.getAdapter().getCount());
		UiKmptRouteList list = openFirstRoad();
		assertEquals("Freeway 1", list.getTitle().toString());
		KmptRouteAdapter adapter = list.routeAdapter;
		assertEquals(3, adapter.getCount());
		RouteSegment first = (RouteSegment) adapter.getItem(0);
		assertEquals("Km 21", first.getStartName());
		assertEquals("Taipei IC", first.getEndName());
		// Loading the sections is expected to store a route list id under key 101 in
		// KmptCachePrefs; only that it is non-null is checked.
		assertNotNull(KmptCachePrefs.getKmptCacheRouteListId(list, 101));
	}

	@Test
	public void sectionNearestTheLastPositionIsSelected() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.0585);
		here.setLongitude(121.5405);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The provider and the fix are set before the list opens, so the selection made while
		// loading sees them.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		KmptRouteAdapter adapter = openFirstRoad().routeAdapter;
		// The section nearest the fix, row 1, gets an LTGRAY background while row 0 stays
		// transparent. Both backgrounds are cast to ColorDrawable.
		assertEquals(Color.LTGRAY, ((ColorDrawable) adapter.getView(1, null, null).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) adapter.getView(0, null, null).getBackground()).getColor());
	}

	@Test
	public void roadListFallsBackToTheCachedListWhenTheServiceFails() {
		// The first open succeeds and caches the road list. After the server stops, the second
		// open must still show both roads, the second being "Expressway 64".
		openRoads();
		server.stop();
		UiKmptRouteSelectedActivity roads = openRoads();
		assertEquals(2, roads.gridView.getAdapter().getCount());
		assertEquals("Expressway 64", ((TextView) roads.gridView.getAdapter().getView(1, null, roads.gridView)
				.findViewById(com.tortafen.hami.std.R.id.textView)).getText().toString());
	}

	@Test
	public void sectionCameraFollowsTheShownDirection() {
		UiKmptRouteList list = openFirstRoad();
		KmptRouteAdapter adapter = list.routeAdapter;
		// The bar's direction item steps from both ways to the road's positive way, then to its reverse.
		tapMenuItem(list, 536870912);
		assertEquals("21 - 23 km  CCTV", rowDetail(adapter, 0));
		tapMenuItem(list, 536870913);
		assertEquals("21 - 23 km", rowDetail(adapter, 0));
	}

	@Test
	public void routeSectionsComeBackWhenTheScreenIsRestoredAfterTheAppWasKilled() {
		UiKmptRouteSelectedActivity roads = openRoads();
		roads.gridView.performItemClick(null, 0, 0);
		Intent road = shadowOf(roads).getNextStartedActivity();
		ActivityController<UiKmptRouteList> shown = Robolectric.buildActivity(UiKmptRouteList.class, road).setup();
		idle();
		// The app goes to the background, its state is saved, and its process is killed.
		Bundle saved = new Bundle();
		// pause, saveInstanceState and stop follow the order a backgrounded activity goes through.
		// The filled Bundle is the only state passed to the new instance.
		shown.pause().saveInstanceState(saved).stop();
		// A new instance with the same intent and the saved Bundle must show the title and all
		// three sections again.
		UiKmptRouteList list = Robolectric.buildActivity(UiKmptRouteList.class, road).setup(saved).get();
		idle();
		assertEquals("Freeway 1", list.getTitle().toString());
		assertEquals(3, list.routeAdapter.getCount());
		assertEquals("Km 21", ((RouteSegment) list.routeAdapter.getItem(0)).getStartName());
	}
}
