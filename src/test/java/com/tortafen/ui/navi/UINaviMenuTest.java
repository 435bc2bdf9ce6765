/*
 * Plans a route to the station straight through NaviEngine, opens the map, and keeps the intent
 * its menu button starts. Each check builds a fresh UINaviMenu from that same intent and follows
 * the screen its button opens, so no state is carried from one menu instance to the next. The
 * mute, add-favourite and stop buttons are checked by the engine or menu state they change. Stop
 * comes last because it ends guidance and clears the destination.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.TargetPointManager;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.UiGPSStatus;
import com.tortafen.ui.info.UIInfoMain;
import com.tortafen.ui.info.UIInfoSearchKindResult;
import com.tortafen.ui.info.UiKmptRouteSelectedActivity;
import com.tortafen.ui.settings.UIPrefSettingMain;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The navigation menu from the map's menu button while guiding: each button does its part. */
public class UINaviMenuTest extends MapTestCase {

	/**
	 * Set by the test from the map's menu click before menu() is first called.
	 */
	Intent menuIntent;

	UINaviMenu menu() {
		UINaviMenu menu = Robolectric.buildActivity(UINaviMenu.class, menuIntent).setup().get();
		tick(0);
		return menu;
	}

	/**
	 * open asserts that the button's next started intent names the given screen.
	 */
	void opens(int button, Class<? extends Activity> screen) {
		UINaviMenu menu = menu();
		menu.findViewById(button).performClick();
		tick(0);
		open(screen, menu);
	}

	@Test
	public void eachButtonOfTheMenuDoesItsPart() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		TargetPointManager targets = NaviEngine.getStartTargets();
		// The start targets are cleared and given only the station as destination, which planRoute
		// then reads.
		targets.clearPoints();
		targets.setDestPoint(new TargetPoint(KwPosition.of(25.0478, 121.5170), "Station"));
		// planRoute returns true once the route is planned, and the map screen needs a route to
		// open with.
		assertTrue(NaviEngine.planRoute(home, targets, null));
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		// One second of looper time lets the map's first update run before the menu is opened.
		tick(1);
		map.onClickMenu(null);
		menuIntent = shadowOf(map).getNextStartedActivity();

		opens(R.id.btn_toilets, UIInfoSearchKindResult.class);
		opens(R.id.btn_gas_station, UIInfoSearchKindResult.class);
		opens(R.id.btn_parking, UIInfoSearchKindResult.class);
		opens(R.id.btn_setting, UIPrefSettingMain.class);
		opens(R.id.btn_search, UIInfoMain.class);
		opens(R.id.btn_route_path, RouteListActivity.class);
		opens(R.id.btn_gps_status, UiGPSStatus.class);
		opens(R.id.btn_kmpt, UiKmptRouteSelectedActivity.class);
		opens(R.id.btn_home, UIHome.class);

		boolean voice = EngineApi.SYS_IsUseVoiceGuide();
		menu().findViewById(R.id.btn_mute).performClick();
		// Each menu's mute button toggles the engine's voice guidance flag.
		assertNotEquals(voice, EngineApi.SYS_IsUseVoiceGuide());

		UINaviMenu menu = menu();
		menu.findViewById(R.id.btn_addFav).performClick();
		tick(0);
		// Adding a favourite opens no screen; the menu only finishes.
		assertTrue(menu.isFinishing());

		opens(R.id.btn_stop, MapViewActivity.class);
		// Stop opens the map screen again, ends guidance and leaves no destination.
		assertFalse(EngineApi.RG_IsAble());
		assertEquals(null, NaviEngine.getStartTargets().getDestPoint());
	}
}
