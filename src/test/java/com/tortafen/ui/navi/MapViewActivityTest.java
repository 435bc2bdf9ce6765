package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map screen from the home screen's map button: engine ticks fill its panels, its buttons reach the engine. */
@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {

	static void tick(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void mapFromHomeTicksAndItsButtonsReachTheEngine() throws Exception {
		StartApp.startNaviKing();
		UIHome home = Robolectric.buildActivity(UIHome.class).setup().get();
		tick(0);
		home.findViewById(R.id.btn_map).performClick();
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		tick(3);

		// The remain panel shows its label beside the value on each tick.
		assertFalse(((TextView) map.findViewById(R.id.textViewRemainLabel)).getText().toString().isEmpty());

		int zoom = EngineApi.MV3D_GetZf();
		map.findViewById(R.id.buttonZoomIn).performClick();
		assertEquals(zoom - 1, EngineApi.MV3D_GetZf());
		map.findViewById(R.id.buttonZoomOut).performClick();
		assertEquals(zoom, EngineApi.MV3D_GetZf());

		map.findViewById(R.id.buttonNorthUp).performClick();
		assertEquals(3, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonHeadUp).performClick();
		assertEquals(2, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonStandardView).performClick();
		assertEquals(0, SettingEngine.getNaviViewMode(map));
		tick(2);
	}
}
