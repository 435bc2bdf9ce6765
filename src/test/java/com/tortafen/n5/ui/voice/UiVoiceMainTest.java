package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.prilaren.engine.standin.LocalSpeechEngine;
import com.tortafen.StartApp;
import com.tortafen.model.TargetPoint;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.navi.RouteActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 2D voice (small screens): a place said on the main voice screen, then "first" on its list. */
@RunWith(RobolectricTestRunner.class)
public class UiVoiceMainTest {

	/**
	 * The program behind the licence check with the engine bound as the start binds it, the
	 * settings the map screen loads, no route yet and a GPS fix at Taipei 101 handed to the engine.
	 */
	static void startProgram() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StartApp.startNaviKing();
		shadowOf(app).clearNextStartedActivities();
		SettingEngine.getPrefs(app);
		// no route left by an earlier test in this JVM
		NaviEngine.cancelRoute();
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.033976);
		here.setLongitude(121.564472);
		EngineApi.GPS_Android_SetInfo(here);
	}

	/** Lets the app's threads and the main looper run until the screen starts another. */
	static Intent nextScreen(Activity screen) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void spokenPlaceIsListedAndTheFirstIsRouted() throws Exception {
		startProgram();
		LocalSpeechEngine.hear("臺北車站");
		LocalSpeechEngine.hear("第一");

		UiVoiceMain main = Robolectric.buildActivity(UiVoiceMain.class).setup().get();
		Intent list = nextScreen(main);
		assertEquals(UIVoiceList.class.getName(), list.getComponent().getClassName());

		UIVoiceList results = Robolectric.buildActivity(UIVoiceList.class, list).setup().get();
		Intent route = nextScreen(results);
		assertEquals("臺北車站", results.getItemText(0));
		assertEquals("臺北車站", results.historyManager.getItems().get(0).name);
		assertNotNull(route);
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
	}

	/** A stop inserted by voice into a set destination is routed; a later search still lists. */
	@Test
	public void stopInsertedByVoiceIsRoutedAndLaterSearchesWork() throws Exception {
		startProgram();
		// a destination set, no route planned yet
		NaviEngine.getStartTargets().setDestPoint(new TargetPoint(25.047675f, 121.517055f, "臺北車站"));
		LocalSpeechEngine.hear("板橋車站");
		LocalSpeechEngine.hear("第一");
		LocalSpeechEngine.hear("加入中途點");
		Intent list = nextScreen(Robolectric.buildActivity(UiVoiceMain.class).setup().get());
		Intent select = nextScreen(Robolectric.buildActivity(UIVoiceList.class, list).setup().get());
		UiVoiceSelect edit = Robolectric.buildActivity(UiVoiceSelect.class, select).setup().get();
		Intent route = nextScreen(edit);
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("板橋車站", edit.getNaviRoute().getPassPoint().getName());

		LocalSpeechEngine.hear("臺北車站");
		Intent again = nextScreen(Robolectric.buildActivity(UiVoiceMain.class).setup().get());
		assertEquals(UIVoiceList.class.getName(), again.getComponent().getClassName());
	}
}
