/*
 * Starts guidance to the station and walks from the map through the navigation menu and the route
 * list to the map screen of one route row, then presses its avoid button. The test checks that
 * exactly that row's road id is added to AvoidanceManager, that guidance is still able after the
 * route is planned again, and that the screen closes with RESULT_OK.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.navi.AvoidanceManager;
import com.tortafen.navi.jni.EngineApi;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The route list during guidance: a road of the route is avoided and the route re-planned. */
public class RouteAvoidTest extends MapTestCase {

	@Test
	public void aRoadOfTheRouteListIsAvoidedAndTheRouteReplanned() throws Exception {
		RouteActivity route = routeToStation();
		startGuidance(route);
		// The map screen is built directly instead of from an intent left by the permission
		// screen.
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		// The map's first guidance update fills its remain panel.
		TextView remainLabel = map.findViewById(R.id.textViewRemainLabel);
		drive(() -> remainLabel.getText().length() > 0);
		// The menu handler is called with a null view, and open then reads the intent it started.
		map.onClickMenu(null);
		UINaviMenu menu = open(UINaviMenu.class, map);
		menu.findViewById(R.id.btn_route_path).performClick();
		RouteListActivity list = open(RouteListActivity.class, menu);

		// The last row is a road of the route (detail rows come before each road).
		int row = list.routeItems.size() - 1;
		RouteGuideItem road = list.routeItems.get(row);
		// Position row with id 0 and a null view.
		list.routeListView.performItemClick(null, row, 0);
		UIRouteListMapActivity shown = open(UIRouteListMapActivity.class, list);
		assertEquals(View.VISIBLE, shown.btnAvoid.getVisibility());
		shown.btnAvoid.performClick();
		// The route is planned again, then the screen closes.
		drive(shown::isFinishing);

		// Exactly one entry is expected, since startAt cleared all avoided roads before the test.
		assertEquals(1, AvoidanceManager.avoidanceList.size());
		assertEquals(road.getRoadId(), AvoidanceManager.avoidanceList.get(0).getRoadId());
		assertTrue(EngineApi.RG_IsAble());
		assertTrue(shown.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
	}
}
