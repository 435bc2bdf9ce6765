/*
 * Runs the 2D voice flow in Robolectric. startProgram brings the app to a known state: the engine
 * bound, settings loaded, no leftover route and a GPS fix. The local speech engine is then fed
 * phrases in the order the screens listen. nextScreen turns the main looper until a screen starts
 * another. follow and voiceOver move from one screen to the next in the same order as a device:
 * pause the one shown, set up the next, stop the first. The static state these share (engine
 * routes, queued phrases, settings) lasts across tests in the JVM.
 */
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
import android.provider.Settings;

import com.prilaren.engine.standin.LocalSpeechEngine;
import com.tortafen.NaviKing;
import com.tortafen.StartApp;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.ui.navi.UIVerifyNaviPermission;
import com.tortafen.utility.DataDirectoryHelper2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 2D voice (small screens): a place said on the main voice screen, then "first" on its list. */
@RunWith(RobolectricTestRunner.class)
public class UiVoiceMainTest {

	/**
	 * The program behind the licence check with the engine bound as the start binds it, the
	 * settings the map screen loads, no route yet and a GPS fix at Taipei 101 handed to the engine.
	 */
	static NaviKing startProgram() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NaviKing naviKing = StartApp.startNaviKing();
		// Clears the activities queued while the app started, so they are not taken as the next
		// screen.
		shadowOf(app).clearNextStartedActivities();
		SettingEngine.getPrefs(app);
		// no route left by an earlier test in this JVM
		NaviEngine.cancelRoute();
		// Clearing start and destination points as well as cancelling leaves no stop or end from
		// an earlier test.
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		// These are the same coordinates EngineApiTest uses for its tower point.
		here.setLatitude(25.033976);
		here.setLongitude(121.564472);
		EngineApi.GPS_Android_SetInfo(here);
		return naviKing;
	}

	/** Lets the app's threads and the main looper run until the screen starts another, a minute at most. */
	static Intent nextScreen(Activity screen) throws InterruptedException {
		// The deadline is one minute. Each turn moves the main looper 100 ms forward, checks for a
		// started activity, then sleeps 50 ms of real time so the app's other threads can post
		// work. It returns null if nothing starts before the deadline.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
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
		// The chosen place is also written to the list's history as its newest item.
		assertEquals("臺北車站", results.historyManager.getItems().get(0).name);
		assertNotNull(route);
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
	}

	/** The screen the app starts next, the one shown paused under it (stopped once covered), as on a device. */
	static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> shown) throws Exception {
		Intent next = nextScreen(shown.get());
		shown.pause();
		ActivityController<? extends Activity> opened = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		shown.stop();
		return opened;
	}

	/** The voice opened over the screen shown, for the map's entry page. */
	static ActivityController<? extends Activity> voiceOver(ActivityController<? extends Activity> shown) {
		shown.pause();
		ActivityController<UiVoiceMain> main = Robolectric.buildActivity(UiVoiceMain.class,
				UiVoiceMain.createIntent(shown.get(), 3)).setup();
		shown.stop();
		return main;
	}

	/**
	 * A route set by voice, then a stop inserted by voice: with the route planned the app goes on to
	 * guidance (its licence check), as the 3D page does, and a later search still lists.
	 */
	@Test
	public void stopInsertedByVoiceIntoAVoiceRouteAndLaterSearchesWork() throws Exception {
		NaviKing naviKing = startProgram();
		Application app = RuntimeEnvironment.getApplication();
		// the map installed (the route screen reads its version) and GPS on, as on a device
		File map = new File(DataDirectoryHelper2.getMapPath(app));
		map.mkdirs();
		Files.write(new File(map, "VERSION.txt").toPath(), "20260101\n".getBytes());
		Settings.System.putString(app.getContentResolver(), Settings.System.LOCATION_PROVIDERS_ALLOWED, "gps");
		try {
			LocalSpeechEngine.hear("臺北車站");
			LocalSpeechEngine.hear("第一");
			// Two hops: main voice screen to list, then list to route screen.
			ActivityController<? extends Activity> screen = follow(follow(
					Robolectric.buildActivity(UiVoiceMain.class, UiVoiceMain.createIntent(naviKing, 1)).setup()));
			assertEquals(RouteActivity.class, screen.get().getClass());

			LocalSpeechEngine.hear("板橋車站");
			LocalSpeechEngine.hear("第一");
			// The voice screen opens over the route screen, then two hops go to the list and on to
			// the selection screen, because a route already exists.
			screen = follow(follow(voiceOver(screen)));
			assertEquals(UiVoiceSelect.class, screen.get().getClass());
			// On the selection screen, this phrase inserts the place as a stop. The pass point
			// then carries its name, and the app goes on to the licence check screen.
			LocalSpeechEngine.hear("加入中途點");
			screen = follow(screen);
			assertEquals(UIVerifyNaviPermission.class, screen.get().getClass());
			assertEquals("板橋車站", NaviEngine.getStartTargets().getPassPoint().getName());

			LocalSpeechEngine.hear("臺北車站");
			// One hop from voice to list; the list is the last screen followed.
			screen = follow(voiceOver(screen));
			assertEquals(UIVoiceList.class, screen.get().getClass());
			// the list stops listening: what a later test says is its own
			screen.pause();
		} finally {
			// Removes the files in reverse order of creation. The map's parent folder is deleted
			// only if it is empty, because File.delete does not remove a directory that has
			// contents.
			new File(map, "VERSION.txt").delete();
			map.delete();
			map.getParentFile().delete();
		}
	}
}
