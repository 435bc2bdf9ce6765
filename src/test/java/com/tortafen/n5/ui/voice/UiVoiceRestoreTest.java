/*
 * Opens the store page with a restore version extra, clicks restore, idles the main looper, and
 * checks that no purchase is recorded and no screen is started.
 */
package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tortafen.utility.NaviSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice gate's store page: buying through the store app ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UiVoiceRestoreTest {

	@Test
	public void storePurchaseEndsUnpaid() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiVoiceRestore.class)
				.putExtra("getRestoreVersion", 1003);
		UiVoiceRestore restore = Robolectric.buildActivity(UiVoiceRestore.class, intent).setup().get();
		restore.restoreButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(NaviSettings.isPurchaseVrBought(restore));
		// A null next activity means the click started no screen.
		assertNull(shadowOf(restore).getNextStartedActivity());
	}
}
