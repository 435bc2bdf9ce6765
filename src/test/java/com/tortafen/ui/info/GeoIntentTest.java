/*
 * Hands a geo: view intent to the app as another app would and checks that a route is planned from
 * the car to that address. Route points and guidance are cleared and the car is placed first. The
 * manifest is then asked which activity takes the intent, the launcher is created with it, and the
 * home screen is set up to pick up the destination. The planned total must match the straight
 * car-to-address distance within one percent.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tortafen.OpeningActivity;
import com.tortafen.StartApp;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.ui.UIHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A geo address another app hands over is planned from the car once the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class GeoIntentTest {

	@Test
	public void geoAddressFromAnotherAppIsPlanned() throws Exception {
		StartApp.startNaviKing();
		Context context = RuntimeEnvironment.getApplication();
		// Each test is a fresh start: no route or route points are left from another one.
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		EngineApi.RG_GuideRemoveAll();
		for (int i = 0; i < 3; i++) {
			EngineApi.SYS_ResetRPPos(i, false);
		}
		// Coordinates go in as millionths of a degree, longitude first: 121517000, 25047800 is the
		// car at 25.0478 N, 121.517 E, the same point used for the distance below.
		EngineApi.SYS_SetCarPos(121517000, 25047800);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		// Another app asks for a place by its address; the manifest hands it to the launcher.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("信義路五段7號")));
		// Resolving through the package manager checks the manifest's intent filter, not just the
		// launcher's code.
		assertEquals(OpeningActivity.class.getName(),
				context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		Robolectric.buildActivity(OpeningActivity.class, view).create();
		// Behind the licence check, the home screen takes the destination.
		Robolectric.buildActivity(UIHome.class, new Intent(context, UIHome.class)).setup();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(EngineApi.RG_IsAble());
		int carToAddress = EvvovoApi.calcDistanceByWGS84(new KwPosition(25.0478, 121.517),
				new KwPosition(25.033976, 121.564472));
		// The tolerance is carToAddress / 100 in integer division, so one percent: a distance of
		// 5000 allows 4950 to 5050, and anything under 100 allows no difference at all.
		assertEquals(carToAddress, EngineApi.RG_GetTotalDist(-1), carToAddress / 100);
	}
}
