/*
 * Starts the declaration screen, clicks its agree button and checks both effects: the next
 * activity started is NaviKing, and the settings now report the declaration as recorded.
 */
package com.tortafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortafen.NaviKing;
import com.tortafen.hami.std.R;
import com.tortafen.utility.NaviSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The declaration's agree button records the declaration and opens NaviKing. */
@RunWith(RobolectricTestRunner.class)
public class UIDeclareActivityTest {

    @Test
    public void agreeOpensNaviKing() {
        UIDeclareActivity declare = Robolectric.buildActivity(UIDeclareActivity.class).setup().get();

        declare.findViewById(R.id.btn_agree).performClick();

        // Under Robolectric nothing is launched, so the intent the click passed to startActivity
        // is read back from the shadow and its component is checked.
        Intent next = shadowOf(declare).getNextStartedActivity();
        assertEquals(NaviKing.class.getName(), next.getComponent().getClassName());
        assertTrue(NaviSettings.isDeclareScreen(declare));
    }
}
