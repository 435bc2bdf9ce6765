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
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.utility.NaviSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen's office button plans the route from the car to the saved office. */
@RunWith(RobolectricTestRunner.class)
public class UIHomeOfficeRouteTest {

	@Test
	public void officeButtonPlansTheRouteToTheSavedOffice() throws Exception {
		StartApp.startNaviKing();
		Context context = RuntimeEnvironment.getApplication();
		NaviSettings.saveOfficeLocation(context, 0, "Office street 1", "Office", "", 121565400, 25033000, 0);
		// Each test is a fresh start: no route or route points are left from another one.
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		EngineApi.RG_GuideRemoveAll();
		for (int i = 0; i < 3; i++) {
			EngineApi.SYS_ResetRPPos(i, false);
		}
		EngineApi.SYS_SetCarPos(121517000, 25047800);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Only what the home screen starts is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		UIHome home = Robolectric.buildActivity(UIHome.class, new Intent(context, UIHome.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.btn_gowork).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A non-member is reminded to log in first; skipping goes on to the office.
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(RouteActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		int carToOffice = EvvovoApi.calcDistanceByWGS84(new KwPosition(25.0478, 121.517),
				new KwPosition(25.033, 121.5654));
		assertEquals(carToOffice, EngineApi.RG_GetTotalDist(-1), carToOffice / 100);
	}
}
