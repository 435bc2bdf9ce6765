/*
 * Starts the app, opens the home screen and then a place's map page, and taps the middle of the
 * map view. The tap's coordinates come from the engine's own view size, so they land where the
 * page centres the point. The looper is drained before the tap so the page has finished its posted
 * work, and again after it so the picked place fills the name and address fields.
 */
package com.tortafen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.utility.LocationService;

import kr.co.evvovo.engine.wrap.WrapInt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a place's map page picks what lies there, as the engine answers it. */
@RunWith(RobolectricTestRunner.class)
public class UIMapPickTest {

	/**
	 * Sends a down and an up at the same point, 50 ms apart and sharing one down time, which the
	 * view receives as a single tap rather than a drag.
	 */
	static void tap(View map, int x, int y) {
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aTapOnAPlaceShowsThatPlace() throws Exception {
		StartApp.startNaviKing();
		UIHome home = Robolectric.buildActivity(UIHome.class).setup().get();
		// As the app's lifecycle tracker starts it once the engine is up.
		LocationService.init(home);
		// The map page of a point beside the place, as a favourite's page opens it.
		UIMap page = Robolectric.buildActivity(UIMap.class, InfoIntents.createPositionIntent(home, UIMap.class,
				KwPosition.of(25.0330, 121.5654), "Riverside Cafe", 0)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WrapInt w = new WrapInt();
		WrapInt h = new WrapInt();
		// Reads the engine view's width and height into the two holders; halving them gives the
		// centre, for example 240 and 400 for a 480 by 800 view.
		EngineApi.MV_GetExtViewSize(w, h);
		tap(page.findViewById(R.id.map_view), w.value / 2, h.value / 2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Riverside Cafe", ((TextView) page.findViewById(R.id.item_poi_name)).getText().toString());
		assertEquals("\u81fa\u5317\u5e02\u4fe1\u7fa9\u53408 River St", ((TextView) page.findViewById(R.id.item_poi_address)).getText().toString());
	}
}
