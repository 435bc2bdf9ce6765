/*
 * Drives the coordinate search screen as a user reaches it, from the search menu grid, and checks
 * two outcomes of its search button. Valid decimal degrees must start
 * UIInfoLocationOrGPSPhotoInfo, whose title joins the east and north values. The
 * degree-minute-second values typed here must start nothing and leave the not-correct toast.
 * openFromMenu builds each activity from the intent its predecessor started, so every screen
 * receives the extras a real start would hand it.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coordinates, from the search menu's grid: typed degrees open their place page; input the check refuses only shows a toast. */
@RunWith(RobolectricTestRunner.class)
public class UIInfoLocationTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static UIInfoLocation openFromMenu() throws Exception {
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		UIInfoMain menu = Robolectric.buildActivity(UIInfoMain.class,
				UIInfoMain.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		idle();
		// Grid position 7 is the cell expected to open UIInfoLocation. If the menu order changed,
		// the intent used below would belong to another cell.
		menu.menuGrid.performItemClick(null, 7, 7);
		UIInfoLocation location = Robolectric.buildActivity(UIInfoLocation.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		idle();
		return location;
	}

	static void type(UIInfoLocation location, int id, String text) {
		((EditText) location.findViewById(id)).setText(text);
	}

	@Test
	public void typedDegreesOpenTheirPlacePage() throws Exception {
		UIInfoLocation location = openFromMenu();
		((TabHost) location.findViewById(R.id.tabhost)).getTabWidget().getChildAt(0).performClick();
		type(location, R.id.location_search_wgs84deg_e, "121.517055");
		type(location, R.id.location_search_wgs84deg_n, "25.047675");
		location.searchButton.performClick();

		Intent next = shadowOf(location).getNextStartedActivity();
		assertEquals(UIInfoLocationOrGPSPhotoInfo.class.getName(), next.getComponent().getClassName());
		UIInfoLocationOrGPSPhotoInfo place = Robolectric.buildActivity(UIInfoLocationOrGPSPhotoInfo.class, next).setup().get();
		idle();
		// The title keeps the typed strings exactly, six decimals included, in the form "E <east>,
		// N <north>".
		assertEquals("E 121.517055, N 25.047675", ((TextView) place.findViewById(R.id.item_poi_name)).getText().toString());
	}

	@Test
	public void minutesAndSecondsOutsideTheCheckAreRefused() throws Exception {
		UIInfoLocation location = openFromMenu();
		((TabHost) location.findViewById(R.id.tabhost)).getTabWidget().getChildAt(1).performClick();
		type(location, R.id.location_search_wgs84deg_min_sec__deg_e, "10");
		type(location, R.id.location_search_wgs84deg_min_sec__min_e, "0");
		type(location, R.id.location_search_wgs84deg_min_sec__sec_e, "0");
		type(location, R.id.location_search_wgs84deg_min_sec__deg_n, "10");
		type(location, R.id.location_search_wgs84deg_min_sec__min_n, "0");
		type(location, R.id.location_search_wgs84deg_min_sec__sec_n, "0");
		location.searchButton.performClick();

		// The search with 10 degrees, 0 minutes and 0 seconds each way is refused, so no activity
		// starts. assertNull holds only because openFromMenu cleared the queue of earlier intents.
		assertNull(shadowOf(location).getNextStartedActivity());
		assertEquals(location.getString(R.string.data_is_not_correct_plz_check_your_input), ShadowToast.getTextOfLatestToast());
	}
}
