/*
 * Runs the launcher through StartApp.run and checks that the chain of screens begins at
 * OpeningActivity and ends at CheckLicenseN5, with LicenseChecker2 reporting the install as
 * unlicensed.
 */
package com.tortafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.tortafen.utility.auther.CheckLicenseN5;
import com.tortafen.utility.auther.LicenseChecker2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launcher, started as Android starts it, runs the licence check of this build. */
@RunWith(RobolectricTestRunner.class)
public class OpeningActivityTest {

    @Test
    public void anUnlicensedInstallStopsAtTheStoreLicenceCheck() throws Exception {
        List<Activity> screens = StartApp.run();

        assertEquals(OpeningActivity.class, screens.get(0).getClass());
        // The last screen is the one after which nothing else was started, or the one at which the
        // twenty-screen cap stopped the walk.
        assertEquals(CheckLicenseN5.class, screens.get(screens.size() - 1).getClass());
        assertFalse(LicenseChecker2.isLicensed(screens.get(0)));
    }
}
