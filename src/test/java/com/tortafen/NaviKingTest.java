package com.tortafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tortafen.ui.UIDBDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** NaviKing checks for map data once it is up; without any it leads to the download. */
@RunWith(RobolectricTestRunner.class)
public class NaviKingTest {

    @Test
    public void withoutMapDataTheDownloadOpens() {
        NaviKing naviKing = Robolectric.buildActivity(NaviKing.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog noMapData = ShadowAlertDialog.getLatestAlertDialog();
        noMapData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(naviKing).getNextStartedActivity();
        assertEquals(UIDBDownloadActivity.class.getName(), next.getComponent().getClassName());
    }
}
