package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.info.InfoIntents;
import com.tortafen.ui.info.UIInfoPOIInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RouteGuidanceTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placeGoPlansAndGuides() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		com.tortafen.NaviKing naviKing = StartApp.startNaviKing();
		Location fix = new Location("gps");
		fix.setLatitude(25.0330);
		fix.setLongitude(121.5654);
		EngineApi.GPS_Android_SetInfo(fix);
		com.tortafen.ui.UIHome home = Robolectric.buildActivity(com.tortafen.ui.UIHome.class).setup().get();
		idle();
		Intent place = InfoIntents.createPositionIntent(home, UIInfoPOIInfo.class,
				KwPosition.of(25.0478, 121.5170), "Station", -1);
		UIInfoPOIInfo page = Robolectric.buildActivity(UIInfoPOIInfo.class, place).setup().get();
		idle();
		page.findViewById(R.id.poi_bar_goto).performClick();
		idle();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertNotNull(next);
		System.err.println("NEXT " + next);
		RouteActivity route = Robolectric.buildActivity(RouteActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		Intent guide = shadowOf(route).getNextStartedActivity();
		System.err.println("GUIDE " + guide);
	}
}
