/*
 * Checks that when the market build's licence check is refused, the screen starts no activity,
 * leaves the licensed flag false and shows the refusal string.
 */
package com.tortafen.utility.auther;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.tortafen.hami.std.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The market build's licence check: a refused licence opens nothing and stores nothing. */
@RunWith(RobolectricTestRunner.class)
public class MarketLicenseCheckTest {

    @Test
    public void aRefusedLicenceOffersRetryAndOpensNothing() {
        // setup runs create, start and resume; idling the main looper then delivers the check's
        // posted result and its dialog.
        MarketLicenseCheck check = Robolectric.buildActivity(MarketLicenseCheck.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(LicenseChecker2.licensed);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(check.getString(R.string.market_license_not_allowed), shadowOf(dialog).getMessage().toString());
    }
}
