/*
 * Checks that a place shown on the simple info page is recorded in the history once, and that
 * reopening it from the history list shows the same place without recording it again. The history
 * row count is read through HistoryRecordAdapter before and after each step. The page opened from
 * the list is built from the intent the list itself started, so it gets the same extras it would
 * get on a real start.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tortafen.StartApp;
import com.tortafen.database.HistoryRecordAdapter;
import com.tortafen.model.FavItemN3;
import com.tortafen.utility.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reopening a place from the history list shows it again without a second history row. */
@RunWith(RobolectricTestRunner.class)
public class UIInfoHistoryTest {

	@Test
	public void reopeningAHistoryEntryAddsNoSecondRow() throws Exception {
		StartApp.startNaviKing();
		Context context = RuntimeEnvironment.getApplication();
		// As the lifecycle tracker does once the app is in front with the engine ready.
		LocationService.init(context);
		// A place shown from a screen other than the history enters the history.
		FavItemN3 place = new FavItemN3();
		place.name = "Station Square";
		place.address = "1 Station Sq";
		place.lat = 25.0461;
		place.lon = 121.5168;
		place.type = 5;
		// The history database outlives a test: rows are counted from what it held before.
		int before = new HistoryRecordAdapter(context).loadAllFavItems().size();
		// setup runs create, start and resume. The row is therefore written by the time the count
		// below is read.
		Robolectric.buildActivity(UIInfoFavSimpleInfo.class,
				new Intent(context, UIInfoFavSimpleInfo.class).putExtra("FavItmeN3", place)).setup();
		assertEquals(before + 1, new HistoryRecordAdapter(context).loadAllFavItems().size());

		UIInfoHistory history = Robolectric.buildActivity(UIInfoHistory.class,
				new Intent(context, UIInfoHistory.class)).setup().get();
		// Idling the main looper lets work the history screen posted, such as filling its list,
		// finish before the first row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 is clicked. The asserts on the name and on the count below expect that row to be
		// the place just recorded.
		history.listView.performItemClick(null, 0, 0);
		Intent reopen = shadowOf(history).getNextStartedActivity();
		UIInfoFavSimpleInfo shown = Robolectric.buildActivity(UIInfoFavSimpleInfo.class, reopen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Station Square", shown.favItem.name);
		assertEquals(before + 1, new HistoryRecordAdapter(context).loadAllFavItems().size());
	}
}
