/*
 * Base class for tests that need the web service. Before each test it starts a StandInServer on
 * port 0 and sets ApiConnection's base-URL system property to that server. After each test it
 * stops the server and clears the property. The helpers drive Robolectric's main looper: idle runs
 * what is posted, and waitFor polls while idling for work done on other threads. open, next and
 * tapMenuItem build screens and act on them as a user would.
 */
package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.tortafen.standin.webservice.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Runs the web service stand-in in-process and points the app's web calls at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerCase {

	protected StandInServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		// This is a JVM-wide system property, so every web call made during the test goes to this
		// server.
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that a later test does not reach a server that has stopped.
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper and the app's threads run until done holds, a minute at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Sixty seconds from now. If done never holds, the loop simply ends without failing, and
		// the caller's next assertion reports the problem.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
			// The sleep gives the app's background threads time to post their results to the main
			// looper.
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The screen that the given one started last. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		// Compared by class name because the intent names its component as a string.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Taps the item with the given id on the screen's action bar, as the screen's own menu builds it. */
	public static void tapMenuItem(Activity screen, int id) {
		RoboMenu menu = new RoboMenu(screen);
		// The test fails here when the screen's onCreateOptionsMenu returns false, meaning it
		// shows no menu.
		assertTrue("no action bar", screen.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(id);
		assertNotNull("no action-bar item " + id, item);
		assertTrue(item.getTitle().length() > 0);
		// Calls the handler directly with the item the screen's own menu built, so no real action
		// bar is needed.
		screen.onOptionsItemSelected(item);
	}
}
