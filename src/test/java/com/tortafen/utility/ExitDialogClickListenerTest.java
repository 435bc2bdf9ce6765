/*
 * Checks that the exit dialog's click listener kills the app's own process, seen through
 * Robolectric's record of killed process ids.
 */
package com.tortafen.utility;

import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogClickListenerTest {
    @Test
    public void closeExitsTheWholeApp() {
        new ExitDialogClickListener().onClick(null, 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
