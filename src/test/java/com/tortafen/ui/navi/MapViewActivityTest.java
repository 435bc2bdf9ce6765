/*
 * Tests the map screen opened from the home screen. The first test waits on the engine's real-time
 * timer until the remain label fills, then clicks the zoom and view-mode buttons and reads their
 * effect back from EngineApi and SettingEngine. touch builds multi-pointer MotionEvent sequences,
 * so the second test can send a one-finger tap and a two-finger touch to the same point of the map
 * view.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;

import kr.co.evvovo.engine.wrap.WrapInt;

import org.junit.Test;

/** The map screen from the home screen's map button: engine ticks fill its panels, its buttons reach the engine. */
public class MapViewActivityTest extends MapTestCase {

	@Test
	public void mapFromHomeTicksAndItsButtonsReachTheEngine() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		home.findViewById(R.id.btn_map).performClick();
		MapViewActivity map = open(MapViewActivity.class, home);
		TextView remainLabel = map.findViewById(R.id.textViewRemainLabel);
		drive(() -> remainLabel.getText().length() > 0);

		// The remain panel shows its label beside the value on each tick.
		assertFalse(remainLabel.getText().toString().isEmpty());

		int zoom = EngineApi.MV3D_GetZf();
		map.findViewById(R.id.buttonZoomIn).performClick();
		// Zoom-in lowers the MV3D_GetZf value by one and zoom-out raises it again, so a value of 5
		// reads 4 and then 5.
		assertEquals(zoom - 1, EngineApi.MV3D_GetZf());
		map.findViewById(R.id.buttonZoomOut).performClick();
		assertEquals(zoom, EngineApi.MV3D_GetZf());

		// North up stores view mode 3, head up 2 and the standard view 0.
		map.findViewById(R.id.buttonNorthUp).performClick();
		assertEquals(3, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonHeadUp).performClick();
		assertEquals(2, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonStandardView).performClick();
		assertEquals(0, SettingEngine.getNaviViewMode(map));
	}

	/** Fingers put down one after another at (x, y), a finger's width apart, and lifted in reverse. */
	static void touch(Activity screen, int x, int y, int fingers) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			// Finger i sits 80 pixels right of finger i - 1, all at the same y. Two fingers at
			// (400, 300) land at 400 and 480.
			at[i].x = x + 80 * i;
			at[i].y = y;
		}
		long t = SystemClock.uptimeMillis();
		// There are 2 × fingers events: each finger goes down and then comes up in reverse order.
		for (int n = 1; n <= 2 * fingers; n++) {
			// For two fingers, n = 1..4 gives counts 1, 2, 2, 1. A pointer going up is still
			// counted in its own event.
			int count = n <= fingers ? n : 2 * fingers + 1 - n;
			// The pointer index is shifted into the action. For two fingers the events are DOWN,
			// POINTER_DOWN with index 1, POINTER_UP with index 1, and UP. One finger gives just
			// DOWN then UP.
			int action = n == 1 ? MotionEvent.ACTION_DOWN : n == 2 * fingers ? MotionEvent.ACTION_UP
					: (n <= fingers ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
							| (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			// Every event shares the down time t and comes 20 ms after the one before. Meta state,
			// buttons, device, edge flags, source and flags are 0, and x/y precision is 1.
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * n, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void aTapPicksThePlaceOnTheMapButATwoFingerTouchDoesNot() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		home.findViewById(R.id.btn_map).performClick();
		MapViewActivity map = open(MapViewActivity.class, home);
		WrapInt w = new WrapInt();
		WrapInt h = new WrapInt();
		// MV_GetExtViewSize fills w and h, and their halves give the view's centre for every
		// touch.
		EngineApi.MV_GetExtViewSize(w, h);
		// A touch stops the map following the car, which then drives on a little.
		touch(map, w.value / 2, h.value / 2, 1);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(25.0340);
		fix.setLongitude(121.5654);
		// The new fix is 0.001 degree of latitude north of the start and goes to the engine only,
		// not to the Android location shadow.
		EngineApi.GPS_Android_SetInfo(fix);
		TextView name = map.findViewById(R.id.item_poi_name);

		// Two fingers put down and lifted over the place are no tap.
		touch(map, w.value / 2, h.value / 2, 2);
		// The name field stays empty while nothing has been picked.
		assertEquals("", name.getText().toString());
		touch(map, w.value / 2, h.value / 2, 1);
		assertEquals("Riverside Cafe", name.getText().toString());
	}
}
