/*
 * Plans routes to a saved office in three ways and checks what is planned or stored. Setup saves
 * an office at 25.033 N, 121.5654 E, places the car at 25.0478 N, 121.517 E and works out the
 * straight car-to-office distance once. The first two tests expect the planned total to match that
 * distance within one percent. The last test saves the current location as the office and compares
 * it with the location service's position.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.UIMap;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.NaviSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The office: set to the current location, and going there plans the route from the car. */
@RunWith(RobolectricTestRunner.class)
public class UIHomeOfficeRouteTest {

	/**
	 * The application context, used by every step, so settings saved in setup are the ones the
	 * screens read.
	 */
	Context context;
	/**
	 * The straight car-to-office distance as calcDistanceByWGS84 returns it; the route total is
	 * checked against it.
	 */
	int carToOffice;

	@Before
	public void saveOffice() throws Exception {
		StartApp.startNaviKing();
		context = RuntimeEnvironment.getApplication();
		// Each test is a fresh start: no route or route points are left from another one.
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		EngineApi.RG_GuideRemoveAll();
		for (int i = 0; i < 3; i++) {
			EngineApi.SYS_ResetRPPos(i, false);
		}
		// Saves the office at 121565400, 25033000, that is 121.5654 E and 25.033 N in millionths
		// of a degree, the same point the KwPosition for carToOffice uses.
		NaviSettings.saveOfficeLocation(context, 0, "Office street 1", "Office", "", 121565400, 25033000, 0);
		EngineApi.SYS_SetCarPos(121517000, 25047800);
		carToOffice = EvvovoApi.calcDistanceByWGS84(new KwPosition(25.0478, 121.517), new KwPosition(25.033, 121.5654));
		// With AsyncTasks run inline, work that a click hands to an AsyncTask has finished when
		// the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@Test
	public void officeButtonOfTheHomeScreenPlansTheRoute() {
		UIHome home = Robolectric.buildActivity(UIHome.class, new Intent(context, UIHome.class)).setup().get();
		// Draining after setup lets the home screen finish its posted start-up work before the
		// button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.btn_gowork).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A non-member is reminded to log in first; skipping goes on to the office.
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The office button must lead to the route screen, and the route must already be planned
		// by then.
		assertEquals(RouteActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The tolerance is carToOffice / 100 in integer division: a straight distance of 5000
		// allows 4950 to 5050.
		assertEquals(carToOffice, EngineApi.RG_GetTotalDist(-1), carToOffice / 100);
	}

	@Test
	public void goToOnTheSettingsOfficePagePlansTheRoute() {
		// As the settings page opens the saved office (entry type 3).
		UIInfoHomeOrCompanyInfo office = Robolectric.buildActivity(UIInfoHomeOrCompanyInfo.class,
				UIInfoHomeOrCompanyInfo.newIntent(context, UIInfoHomeOrCompanyInfo.class, "Office", "Office street 1", 3))
				.setup().get();
		office.findViewById(R.id.poi_bar_goto).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Going from the settings page checks only the planned total; no dialog or route screen is
		// involved.
		assertEquals(carToOffice, EngineApi.RG_GetTotalDist(-1), carToOffice / 100);
	}

	@Test
	public void currentLocationIsSavedAsTheOffice() {
		// As the lifecycle tracker does once the app is in front with the engine ready.
		LocationService.init(context);
		// The last location is stored as strings in the RegistrationData preferences, at the same
		// point the car uses in setup.
		context.getSharedPreferences("RegistrationData", 0).edit()
				.putString("preflastlocationlat", "25.0478").putString("preflastlocationlon", "121.517").commit();
		UIInfoHomeOrCompany setUp = Robolectric.buildActivity(UIInfoHomeOrCompany.class,
				UIInfoHomeOrCompany.newIntent(context, UIInfoHomeOrCompany.class, 3)).setup().get();
		// The button opens the map at the current location; the goto button on that map then saves
		// it as the office for entry type 3.
		setUp.findViewById(R.id.btn_set_current_location).performClick();
		UIMap map = Robolectric.buildActivity(UIMap.class, shadowOf(setUp).getNextStartedActivity()).setup().get();
		map.findViewById(R.id.poi_bar_goto).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		KwPosition here = LocationService.getCurrentPosition(context);
		// Office coordinates are stored in millionths of a degree, so 121.517 is expected as
		// 121517000, give or take one.
		assertEquals(here.getLongitude() * 1e6, NaviSettings.getOfficeLocation(context).lon, 1);
		assertEquals(here.getLatitude() * 1e6, NaviSettings.getOfficeLocation(context).lat, 1);
	}
}
