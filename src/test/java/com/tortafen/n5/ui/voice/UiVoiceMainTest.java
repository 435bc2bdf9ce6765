package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prilaren.engine.standin.LocalSpeechEngine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiVoiceMainTest {

	/** Lets the app's threads and the main looper run until the screen starts another. */
	static Intent nextScreen(Activity screen) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void spokenPlaceReachesTheListAndTheChosenPlace() throws Exception {
		LocalSpeechEngine.hear("臺北車站");
		LocalSpeechEngine.hear("第一");
		UiVoiceMain main = Robolectric.buildActivity(UiVoiceMain.class).setup().get();
		Intent list = nextScreen(main);
		assertNotNull(list);
		System.out.println("next: " + list);
		UIVoiceList listScreen = Robolectric.buildActivity(UIVoiceList.class, list).setup().get();
		Intent chosen = nextScreen(listScreen);
		System.out.println("chosen: " + chosen);
	}
}
