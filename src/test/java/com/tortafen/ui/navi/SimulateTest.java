/*
 * Tests the simulation set-up screen. pickEnd opens UISetSimulate, presses its end button and
 * pauses the controller, so the screen can later be given the chosen place as a new intent and
 * resumed, as an activity waiting behind others would be. startDemo presses Start, follows the
 * route screen and the permission check, then starts the guide demo on the engine directly and
 * builds the map screen. One test picks the end through the search hub and waits for the car to
 * reach one exact engine point. The other checks the demo panel and that its pause holds the car.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.tortafen.hami.std.R;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoMain;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.ui.info.UIInfoSearchDemo;
import com.tortafen.ui.info.UiInfoPoiSearch;

import kr.co.evvovo.engine.struct.IPOINT;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The simulation set-up: a destination picked for it comes back to it, and Start drives the demo. */
public class SimulateTest extends MapTestCase {

	/** The set-up screen's end button opens the search hub; the screen waits (paused) for the pick. */
	static ActivityController<UISetSimulate> pickEnd(UIHome home) {
		ActivityController<UISetSimulate> controller = Robolectric.buildActivity(UISetSimulate.class,
				UISetSimulate.createIntent(home, null)).setup();
		controller.get().btnSetDest.performClick();
		// The set-up screen stays paused while the screens it opened are used, so newIntent and
		// resume can bring the pick back to it later.
		controller.pause();
		return controller;
	}

	/** Start: the route screen, its start, the permission check; the demo is tried behind it. */
	static MapViewActivity startDemo(UISetSimulate simulate) {
		tapMenuItem(simulate, 32768);
		// Lets the route start that the menu item posts run before the route screen's intent is
		// read.
		tick(0);
		RouteActivity route = open(RouteActivity.class, simulate);
		startGuidance(route);
		// The demo is started on the engine directly once the permission screen has opened.
		NaviEngine.startGuideDemo();
		// The map screen is built directly, not from a started intent.
		return Robolectric.buildActivity(MapViewActivity.class).setup().get();
	}

	@Test
	public void anEndPickedThroughTheSearchHubIsSetAndTheDemoDrivesThere() throws Exception {
		ActivityController<UISetSimulate> controller = pickEnd(startAt(25.0330, 121.5654));
		UIInfoMain hub = open(UIInfoMain.class, controller.get());
		((View) hub.findViewById(R.id.btn_keyword_search).getParent()).performClick();
		// The search help shows over the search on its first use.
		open(UIInfoSearchDemo.class, hub).findViewById(R.id.btn_start).performClick();
		// The search screen's intent is read from the hub, not from the help screen.
		UiInfoPoiSearch search = open(UiInfoPoiSearch.class, hub);
		search.searchEdit.setText("國父紀念館");
		// Runs the work the text change posts before the first result row, position 0, is clicked.
		tick(0);
		search.listView.performItemClick(null, 0, 0);
		UIInfoPOIInfo page = open(UIInfoPOIInfo.class, search);

		// Go hands the point back to the waiting set-up screen.
		page.findViewById(R.id.poi_bar_goto).performClick();
		// Go's started intent is delivered to the paused set-up screen through newIntent, then the
		// screen is resumed. Its end button then shows the chosen place's name.
		UISetSimulate simulate = controller.newIntent(shadowOf(page).getNextStartedActivity()).resume().get();
		assertEquals("國父紀念館", simulate.btnSetDest.getText().toString());

		startDemo(simulate);
		// Both coordinates must equal the given engine values exactly, or drive fails after a
		// minute.
		drive(() -> EngineApi.SYS_GetCarPos().x == 121560216 && EngineApi.SYS_GetCarPos().y == 25040009);
	}

	@Test
	public void theDemoPanelShowsAndItsPauseHoldsTheCar() throws Exception {
		ActivityController<UISetSimulate> controller = pickEnd(startAt(25.0330, 121.5654));
		UIInfoPOIInfo page = goToStation(controller.get());
		// The station's Go intent is handed back to the waiting set-up screen before the demo
		// starts.
		MapViewActivity map = startDemo(controller.newIntent(shadowOf(page).getNextStartedActivity()).resume().get());
		View panel = map.findViewById(R.id.groupDemoControl);
		IPOINT start = EngineApi.SYS_GetCarPos();
		// The car must have gone more than 2000 below its starting x while the demo panel is
		// visible.
		drive(() -> panel.getVisibility() == View.VISIBLE && EngineApi.SYS_GetCarPos().x < start.x - 2000);

		// The panel's pause (slow, pause, fast, stop, hide) holds the car; its stop ends the simulation.
		map.findViewById(R.id.imageButtonDemoPause).performClick();
		// A tick under way at the pause may still move it once.
		int tick = EngineApi.getTimerCount();
		// Waiting two timer counts lets any tick already under way at the pause finish before the
		// held position is read.
		drive(() -> EngineApi.getTimerCount() >= tick + 2);
		IPOINT paused = EngineApi.SYS_GetCarPos();
		drive(() -> EngineApi.getTimerCount() >= tick + 4);
		// Two more timer counts later, x must be unchanged.
		assertEquals(paused.x, EngineApi.SYS_GetCarPos().x);
		((ViewGroup) panel).getChildAt(3).performClick();
		assertFalse(EngineApi.RG_IsAble());
	}
}
