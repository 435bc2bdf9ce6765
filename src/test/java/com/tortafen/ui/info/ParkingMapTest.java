package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.ui.ParkingMapActivity;
import com.tortafen.ui.navi.UINaviMenu;
import com.tortafen.utility.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The navigation menu's parking list, on its map: the lots are marked and the first is shown. */
public class ParkingMapTest extends StandInServerCase {

	/** The parking list that the map was opened from. */
	UIInfoSearchKindResult lots;

	@Test
	public void theParkingLotsOfTheListAreShownOnTheirMap() throws Exception {
		ParkingMapActivity parking = openParkingMap();
		String first = lots.poiItems.get(0).name;
		assertEquals(first, ((TextView) parking.findViewById(R.id.item_poi_name)).getText().toString());
		assertTrue(lots.searchResults.size() > 1);
	}

	/** The lot's fee and note stay on their own lines when the price text is cut to two lines. */
	@Test
	public void theLotsFeeAndNoteKeepTheirLines() throws Exception {
		ParkingMapActivity parking = openParkingMap();
		TextView price = parking.findViewById(R.id.item_price_info);
		waitFor(() -> {
			idle();
			return price.getText().toString().endsWith(" \u66f4\u591a");
		});
		// Both stand-in lots have a fee and a note: whichever is nearest comes first.
		assertTrue(price.getText().toString(), price.getText().toString().contains("/h\nFree after"));
	}

	ParkingMapActivity openParkingMap() throws Exception {
		StartApp.startNaviKing();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LocationService.init(context);
		UINaviMenu menu = Robolectric.buildActivity(UINaviMenu.class).setup().get();
		idle();
		menu.findViewById(R.id.btn_parking).performClick();
		lots = Robolectric.buildActivity(UIInfoSearchKindResult.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		idle();
		// The list's map item (16).
		lots.onOptionsItemSelected(new RoboMenuItem(16));
		Intent next = shadowOf(lots).getNextStartedActivity();
		assertEquals(ParkingMapActivity.class.getName(), next.getComponent().getClassName());
		ParkingMapActivity parking = Robolectric.buildActivity(ParkingMapActivity.class, next).setup().get();
		idle();
		return parking;
	}
}
