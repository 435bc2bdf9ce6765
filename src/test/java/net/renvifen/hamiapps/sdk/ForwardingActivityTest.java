/*
 * Tests the store SDK's forwarding screen: with no store app present it starts nothing and shows a
 * not-found dialog, and a licence with a made-up signature fails the licence check.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The store SDK forwards to the main screen only on a licence the store app signed. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingActivityTest {

    /**
     * A minimal subclass naming plain Activity as the main screen, so any forward would show as a
     * started activity in the shadow.
     */
    public static class Forward extends ForwardingActivity {
        @Override
        public Class getMainActivityClass() {
            return Activity.class;
        }
    }

    @Test
    public void withoutTheStoreAppNothingIsForwarded() {
        // Robolectric's package manager has no store app installed, so creating the screen ends in
        // the dialog instead of a forward.
        Forward forward = Robolectric.buildActivity(Forward.class).setup().get();

        assertNull(shadowOf(forward).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Store app not found", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aLicenceWithAForgedSignatureIsNotValid() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Bundle extras = new Bundle();
        // The licence data is the package name, a device id and a last field, comma separated; the
        // IMEI extra repeats the same id, so data and device agree.
        extras.putString(AppConstants.EXTRA_LICENSE_DATA, packageName + ",356938035643809,0");
        // A hex string not produced by signing this data.
        extras.putString(AppConstants.EXTRA_LICENSE_SIGNATURE, "302c02140102030405060708090a0b0c0d0e0f101112131402140102030405060708090a0b0c0d0e0f1011121314");
        extras.putString(AppConstants.EXTRA_IMEI, "356938035643809");

        assertFalse(LicenseChecker2.hasValidLicense2(RuntimeEnvironment.getApplication(), extras));
    }
}
