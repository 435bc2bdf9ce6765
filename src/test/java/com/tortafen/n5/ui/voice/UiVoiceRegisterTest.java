/*
 * Enters a 10-character code that is not valid, clicks register, and checks that the app shows the
 * check-input toast and records no voice purchase.
 */
package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortafen.hami.std.R;
import com.tortafen.utility.NaviSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration by code: a wrong code of the right length is refused. */
@RunWith(RobolectricTestRunner.class)
public class UiVoiceRegisterTest {

	@Test
	public void wrongCodeIsRefused() {
		UiVoiceRegister register = Robolectric.buildActivity(UiVoiceRegister.class).setup().get();
		register.inputField.setText("abcde12345");
		register.registerButton.performClick();
		// Idling the main looper lets the toast posted by the click be shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(register.getString(R.string.please_check_input), ShadowToast.getTextOfLatestToast());
		assertFalse(NaviSettings.isPurchaseVrBought(register));
	}
}
