/*
 * Drives a first start of NaviKing without map data through the download screen, then starts
 * NaviKing again to check that the downloaded map counts. The first run confirms the no-map
 * dialog, waits for the download list, and picks the normal download. It then lets the app's
 * threads run until a map version is stored. The second start finds that map, finishes, and goes
 * to UIHome with no pending updates. StandInServerCase supplies the server the download comes
 * from.
 */
package com.tortafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.utility.AppStateFlags;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * NaviKing, started as the start command starts it behind the licence check: without map data it
 * leads to the download, and the downloaded map is what the engine, the version and the next
 * start's update check find.
 */
public class NaviKingTest extends StandInServerCase {

    @Test
    public void aDownloadedMapIsFoundAndNotOfferedAgain() throws Exception {
        NaviKing naviKing = StartApp.startNaviKing();
        AlertDialog noMapData = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog makes NaviKing start UIDBDownloadActivity; idling the main looper
        // lets that start be recorded before it is read.
        noMapData.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(naviKing).getNextStartedActivity();
        assertEquals(UIDBDownloadActivity.class.getName(), next.getComponent().getClassName());

        UIDBDownloadActivity download = Robolectric.buildActivity(UIDBDownloadActivity.class, next).setup().get();
        final ListView rows = download.findViewById(R.id.listView_download);
        // The adapter appears only once the list has loaded, so the test waits for it before
        // pressing the button.
        waitFor(() -> rows.getAdapter() != null);
        download.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0); // the normal download
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The map version is stored when the download finishes on the app's threads; waitFor pumps
        // the main looper until it is non-empty or a minute has passed.
        waitFor(() -> AppStateFlags.getMapVersion(download).length() > 0);

        assertEquals("20260101", AppStateFlags.getMapVersion(download));
        NaviKing again = StartApp.startNaviKing();
        // The second start finishes NaviKing itself instead of showing the no-map dialog.
        assertTrue(again.isFinishing());
        // the day's update check of this start offers neither the installed map nor, without
        // voice data, a voice pack: the start goes to the home screen
        assertTrue(UpdateChecker.getPendingUpdates().isEmpty());
        assertEquals(UIHome.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
