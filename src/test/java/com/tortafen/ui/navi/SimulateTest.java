package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoMain;
import com.tortafen.ui.info.UIInfoPOIInfo;

import kr.co.evvovo.engine.struct.IPOINT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The simulation set-up: a destination picked for it comes back to it, and Start drives the demo. */
public class SimulateTest extends MapTestCase {

	@Test
	public void aPickedDestinationIsSetAndTheDemoDrivesThere() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		ActivityController<UISetSimulate> controller = Robolectric.buildActivity(UISetSimulate.class,
				UISetSimulate.createIntent(home, null)).setup();
		UISetSimulate simulate = controller.get();
		simulate.btnSetDest.performClick();
		open(UIInfoMain.class, simulate);

		// The place picked for the simulation; its Go hands the point back to the set-up screen.
		UIInfoPOIInfo page = Robolectric.buildActivity(UIInfoPOIInfo.class, InfoIntents.createPositionIntent(simulate,
				UIInfoPOIInfo.class, KwPosition.of(25.0478, 121.5170), "Station", -1)).setup().get();
		page.findViewById(R.id.poi_bar_goto).performClick();
		controller.newIntent(shadowOf(page).getNextStartedActivity());
		assertEquals("Station", simulate.btnSetDest.getText().toString());

		simulate.onOptionsItemSelected(new RoboMenuItem(32768));
		tick(0);
		RouteActivity route = open(RouteActivity.class, simulate);
		route.findViewById(R.id.buttonStart).performClick();
		tick(0);
		// Unlicensed: the permission check opens; the demo is tried behind it, as a licensed start runs it.
		open(UIVerifyNaviPermission.class, route);
		NaviEngine.startGuideDemo();
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		IPOINT before = EngineApi.SYS_GetCarPos();
		drive(() -> EngineApi.SYS_GetCarPos().x != before.x);
		assertNotEquals(before.x, EngineApi.SYS_GetCarPos().x);

		// The demo panel's stop (slow, pause, fast, stop, hide) ends the simulation.
		((ViewGroup) map.findViewById(R.id.groupDemoControl)).getChildAt(3).performClick();
		assertFalse(EngineApi.RG_IsAble());
		// Timer ticks, each of which moved the car while the demo ran, leave it where a tick under
		// way at the stop left it.
		int tick = EngineApi.getTimerCount();
		drive(() -> EngineApi.getTimerCount() >= tick + 2);
		IPOINT stopped = EngineApi.SYS_GetCarPos();
		drive(() -> EngineApi.getTimerCount() >= tick + 4);
		assertEquals(stopped.x, EngineApi.SYS_GetCarPos().x);
	}
}
