package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoPOIInfo;

import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A place page's Go plans the route; after the route screen, guidance shows what remains. */
public class RouteGuidanceTest extends MapTestCase {

	@Test
	public void placeGoPlansTheRouteAndGuidanceShowsTheRemainingDistance() throws Exception {
		UIHome home = startAt(25.0330, 121.5654);
		UIInfoPOIInfo page = Robolectric.buildActivity(UIInfoPOIInfo.class, InfoIntents.createPositionIntent(home,
				UIInfoPOIInfo.class, KwPosition.of(25.0478, 121.5170), "Station", -1)).setup().get();
		tick(0);
		page.findViewById(R.id.poi_bar_goto).performClick();
		tick(0);

		RouteActivity route = open(RouteActivity.class, page);
		route.findViewById(R.id.buttonStart).performClick();
		tick(0);
		// An unlicensed install is sent to the permission check; guidance is tried behind it.
		open(UIVerifyNaviPermission.class, route);
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		TextView remainDist = map.findViewById(R.id.textViewRemainDist);
		RG_REMAIN_INFO remain = new RG_REMAIN_INFO();
		drive(() -> EngineApi.RG_GetRemainInfo(remain)
				&& remainDist.getText().toString().equals(com.tortafen.utility.TextFormatUtil.formatDistance(remain.dist)));

		assertTrue(EngineApi.RG_IsAble());
		assertTrue(remain.dist > 4000);
		assertEquals("\u5269\u9918\u8ddd\u96e2", ((TextView) map.findViewById(R.id.textViewRemainLabel)).getText().toString());
		assertEquals(com.tortafen.utility.TextFormatUtil.formatDistance(remain.dist), remainDist.getText().toString());
	}
}
