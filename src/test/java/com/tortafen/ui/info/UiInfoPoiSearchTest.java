/*
 * Tests the info menu's searches: keyword, address and intersection. It also opens result rows on
 * their detail pages and saves places as favourites. openMenu resets the favourites singleton,
 * starts the app and builds a fresh menu before each test. The helpers chain in a fixed order.
 * search opens a search screen from the menu and types the keyword, openRow opens a result's page,
 * and saveFromPage saves from that page. favourites then reads the saved names straight from the
 * database.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.FavoriteManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Keyword, address and intersection search from the search menu, their result pages, and saving a place from its page. */
@RunWith(RobolectricTestRunner.class)
public class UiInfoPoiSearchTest {

	UIInfoMain menu;

	/**
	 * Runs every message queued on the main looper, so posted work such as a search started by
	 * typed text completes before assertions.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void openMenu() throws Exception {
		// The favourites manager and its database live as long as the process: each test is a fresh start.
		for (String name : new String[] { "instance", "favDb" }) {
			// The two static fields are cleared by reflection so the next FavoriteManager use
			// creates them again.
			Field field = FavoriteManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		menu = Robolectric.buildActivity(UIInfoMain.class, UIInfoMain.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		idle();
	}

	/** The keyword (true) or address (false) search, as its menu button opens it, with the keyword typed. */
	UiInfoPoiSearch search(boolean poi, String keyword) {
		// The click goes to the button's parent, the view that carries the click handler for that
		// menu entry.
		int button = poi ? R.id.btn_keyword_search : R.id.btn_search_address;
		((View) menu.findViewById(button).getParent()).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Clearing after taking the intent keeps a later search call from receiving an older
		// started activity.
		shadowOf(menu).clearNextStartedActivities();
		UiInfoPoiSearch search = Robolectric.buildActivity(UiInfoPoiSearch.class, intent).setup().get();
		search.searchEdit.setText(keyword);
		idle();
		return search;
	}

	static <T extends Activity> T openRow(UiInfoPoiSearch search, int row, Class<T> page) {
		// Passing the row as both position and id, with a null view, is enough for the list's
		// item-click handler.
		search.listView.performItemClick(null, row, row);
		Intent intent = shadowOf(search).getNextStartedActivity();
		// The page type is checked before building, so a row that opens the wrong screen fails
		// here rather than on a cast.
		assertEquals(page.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		idle();
		return activity;
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The names of the saved favourites. */
	static ArrayList<String> favourites() {
		// Each call opens and closes its own database connection and returns names in load order.
		FavoriteDbAdapter db = new FavoriteDbAdapter(RuntimeEnvironment.getApplication());
		db.openDatabase();
		ArrayList<String> names = new ArrayList<String>();
		for (FavItemN3 item : db.loadAllFavItems())
			names.add(item.name);
		db.closeDatabase();
		return names;
	}

	static void saveFromPage(UIInfoBase page) {
		page.favoriteButton.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button of the newest dialog confirms the save.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void addressIsFoundOnceAndItsPageShowsItsLine() {
		UiInfoPoiSearch search = search(false, "中山南路21");
		// The partial number "21" yields exactly one address, whose name gains the 號 suffix on its
		// page.
		assertEquals(1, search.listView.getAdapter().getCount());
		UIInfoAddressInfo address = openRow(search, 0, UIInfoAddressInfo.class);
		assertEquals("中山南路21號", text(address, R.id.item_poi_name));
		assertEquals("臺北市,中正區", text(address, R.id.item_poi_address));

		saveFromPage(address);
		assertTrue(favourites().contains("中山南路21號"));

		// A place opened after the address page shows its own name.
		UIInfoPOIInfo place = openRow(search(true, "臺北車站"), 0, UIInfoPOIInfo.class);
		assertEquals("臺北車站", text(place, R.id.item_poi_name));
	}

	@Test
	public void placeIsSavedToTheFavouritesFromItsPage() {
		UIInfoPOIInfo place = openRow(search(true, "Harbour"), 0, UIInfoPOIInfo.class);
		// Counting before saving proves that the save adds exactly one favourite.
		int before = favourites().size();
		saveFromPage(place);
		ArrayList<String> saved = favourites();
		assertEquals(before + 1, saved.size());
		assertTrue(saved.contains("Harbour Noodle House"));
		// After saving, the button's text switches to the cancel-favourite label.
		assertEquals(place.getString(R.string.btn_cancel_fav), place.favoriteButton.getText().toString());
	}

	/** A place found after a named map point's page shows its own name, not the point's. */
	@Test
	public void aPlaceOpenedAfterANamedPointShowsItsOwnName() {
		// A position page for the named point "Station" is built first, so a name left over from
		// it would show on the place opened next.
		Robolectric.buildActivity(UIInfoPOIInfo.class, InfoIntents.createPositionIntent(menu,
				UIInfoPOIInfo.class, KwPosition.of(25.0478, 121.5170), "Station", -1)).setup();
		UIInfoPOIInfo place = openRow(search(true, "國父紀念館"), 0, UIInfoPOIInfo.class);
		assertEquals("國父紀念館", text(place, R.id.item_poi_name));
	}

	/** The kiosk's name holds the café's: the café's row still opens the café. */
	@Test
	public void aPlaceWhoseNameAnotherHoldsOpensItsOwnPage() {
		// The car in Kaohsiung: the kiosk there is the nearer of the two.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// A GPS fix in Kaohsiung makes the kiosk the nearer match, so it sorts first and the café
		// falls to row 1.
		fix.setLatitude(22.62);
		fix.setLongitude(120.30);
		EngineApi.GPS_Android_SetInfo(fix);
		UiInfoPoiSearch search = search(true, "Riverside");
		assertEquals(2, search.listView.getAdapter().getCount());
		assertEquals("Riverside Cafe", ((PoiItem) search.listView.getAdapter().getItem(1)).getName());
		UIInfoPOIInfo place = openRow(search, 1, UIInfoPOIInfo.class);
		assertEquals("Riverside Cafe", text(place, R.id.item_poi_name));
		assertEquals("臺北市信義區8 River St", text(place, R.id.item_poi_address));
	}

	@Test
	public void aCrossingIsFoundByItsTwoRoadsAndRoadsThatDoNotCrossAreRefused() {
		// Grid item 3 of the menu opens the intersection search.
		menu.menuGrid.performItemClick(null, 3, 3);
		UIInfoIntersection intersection = Robolectric.buildActivity(UIInfoIntersection.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// Two road names separated by a space find their crossing. It is listed as a single child
		// under a single group, named with the roads in reversed order.
		intersection.searchEdit.setText("松智路 信義路五段");
		idle();
		ExpandableListAdapter found = intersection.resultList.getExpandableListAdapter();
		assertEquals(1, found.getGroupCount());
		assertEquals(1, found.getChildrenCount(0));
		assertEquals("信義路五段 - 松智路", ((PoiData) found.getChild(0, 0)).name);
		assertEquals("臺北市,信義區", ((PoiData) found.getChild(0, 0)).address);

		// These two roads do not cross, so the no-data group becomes visible with its message.
		intersection.searchEdit.setText("中山南路 松智路");
		idle();
		assertEquals(View.VISIBLE, intersection.noDataGroup.getVisibility());
		assertEquals("No data", ((TextView) intersection.noDataGroup.getChildAt(0)).getText().toString());
	}
}
