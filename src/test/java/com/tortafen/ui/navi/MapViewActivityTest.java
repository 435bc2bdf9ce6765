package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;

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
		assertEquals(zoom - 1, EngineApi.MV3D_GetZf());
		map.findViewById(R.id.buttonZoomOut).performClick();
		assertEquals(zoom, EngineApi.MV3D_GetZf());

		map.findViewById(R.id.buttonNorthUp).performClick();
		assertEquals(3, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonHeadUp).performClick();
		assertEquals(2, SettingEngine.getNaviViewMode(map));
		map.findViewById(R.id.buttonStandardView).performClick();
		assertEquals(0, SettingEngine.getNaviViewMode(map));
	}
}
