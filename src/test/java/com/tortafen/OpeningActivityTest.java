package com.tortafen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tortafen.ui.UI30DaysTrial;
import com.tortafen.utility.OfficialRegisterPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The launcher, started as Android starts it, runs the licence check of this build. */
@RunWith(RobolectricTestRunner.class)
public class OpeningActivityTest {

    @Test
    public void anUnlicensedInstallEndsOnTheTrialScreen() throws Exception {
        List<Activity> screens = StartApp.run();

        assertEquals(OpeningActivity.class, screens.get(0).getClass());
        assertEquals(UI30DaysTrial.class, screens.get(screens.size() - 1).getClass());
    }

    @Test
    public void aStoredSerialWithoutAMatchingKeyDoesNotPass() throws Exception {
        // A well-formed serial (its check characters hold) with a 6-character verify code: the
        // key library derives no key, so the stored serial must not open the app.
        OfficialRegisterPrefs.setOfficialRegisterInfo(RuntimeEnvironment.getApplication(),
                "356938035643809", "abcadefd", "123456");

        List<Activity> screens = StartApp.run();

        assertEquals(UI30DaysTrial.class, screens.get(screens.size() - 1).getClass());
    }
}
