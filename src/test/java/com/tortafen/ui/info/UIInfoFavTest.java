/*
 * Drives the favourites screens from end to end against the base case's server. Before each test
 * the static favourites helper is reset, the favourites table is emptied and a last location is
 * stored. addFavourite then saves places through their info page as a search would. One test adds
 * two places, renames one and sorts by distance. One logs in, backs up, empties the table and
 * downloads. One writes an old-format Big5 file and imports it through the offer an empty list
 * shows.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.tortafen.StartApp;
import com.tortafen.api.AccountManager;
import com.tortafen.api.StandInServerCase;
import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavItemN3;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The favourites list: places added from their page or imported from the older product's file,
 * then renamed, sorted, backed up to the web service and restored from it.
 */
public class UIInfoFavTest extends StandInServerCase {

	@Before
	public void startApp() throws Exception {
		// Each test is a new process: the process-wide favourites helper starts empty.
		for (String name : new String[] { "instance", "favDb" }) {
			// getDeclaredField reaches the private fields and setAccessible lets them be written.
			// set(null, null) writes the static field, since the receiver is ignored for statics.
			Field field = FavoriteManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at; the favourites database outlives a
		// test, so it starts empty as on a fresh install.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// The table is opened, cleared and closed at once, so each later read goes through its own
		// adapter.
		FavoriteDbAdapter db = new FavoriteDbAdapter(context);
		db.openDatabase();
		db.clearAll();
		db.closeDatabase();
		// As the lifecycle tracker does once the app is in front with the engine ready.
		LocationService.init(context);
		// The last location is stored as the strings 25.0478 and 121.517; the distance sort below
		// depends on it.
		context.getSharedPreferences("RegistrationData", 0).edit()
				.putString("preflastlocationlat", "25.0478").putString("preflastlocationlon", "121.517").commit();
		// From here on, work that a click hands to an AsyncTask has finished when the click
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void addedFavouritesAreListedRenamedAndSorted() {
		addFavourite("淡水漁人碼頭停車場");
		addFavourite("車站咖啡");

		// As the search menu opens it: a non-member sees the list, no login.
		UIInfoFav fav = Robolectric.buildActivity(UIInfoFav.class, new Intent(context, UIInfoFav.class)).setup().get();
		// A null next activity shows that the list opened without sending a non-member to login.
		assertNull(shadowOf(fav).getNextStartedActivity());
		assertEquals(2, fav.favItems.size());

		UIInfoFavManager manager = Robolectric.buildActivity(UIInfoFavManager.class,
				new Intent(context, UIInfoFavManager.class)).setup().get();
		// Which place comes first is not fixed here, so the first item's name is remembered; the
		// rename applies to that item.
		String first = manager.favItems.get(0).name;
		// Clicking a row opens the rename dialog. Its edit_text takes the new name and the
		// positive button saves it.
		manager.listView.performItemClick(null, 0, 0);
		AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edit_text)).setText("Renamed");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A fresh adapter reads the stored rows, so the rename is checked in the database and not
		// only in the list.
		ArrayList<String> names = names(new FavoriteDbAdapter(context).loadAllFavItems());
		assertEquals(2, names.size());
		assertEquals(false, names.contains(first));
		assertEquals(true, names.contains("Renamed"));

		// Sort by distance (the dialog's second item): the nearer place comes first.
		fav.onOptionsItemSelected(new RoboMenuItem(4));
		AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
		// clickOnItem(1) picks the second choice, distance, and the positive button applies it.
		shadowOf(sort).clickOnItem(1);
		sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The café must be nearer the stored location. If it was the item renamed it now carries
		// "Renamed"; otherwise it keeps its own name.
		String near = first.equals("車站咖啡") ? "Renamed" : "車站咖啡";
		assertEquals(near, fav.favItems.get(0).name);
	}

	@Test
	public void favouritesAreBackedUpAndRestored() {
		// The password is handed to register Base64-encoded, while its plain text is typed on the
		// login screen.
		String secret = Base64.encodeToString("secret1".getBytes(), Base64.DEFAULT);
		AccountManager.register(context, "0912345678", secret, null, "Member", null, null, null);
		UILoginMain login = Robolectric.buildActivity(UILoginMain.class,
				new Intent(context, UILoginMain.class).putExtra("loginFromWhere", 7)).setup().get();
		((EditText) login.findViewById(R.id.et_phone_number)).setText("0912345678");
		((EditText) login.findViewById(R.id.edit_pw)).setText("secret1");
		// Btn_OnPhoneClick is called directly with a null view instead of a click on the screen's
		// button.
		login.Btn_OnPhoneClick(null);
		shadowOf(Looper.getMainLooper()).idle();
		// Added after logging in, so the café is the only favourite in the table when the backup
		// runs.
		addFavourite("車站咖啡");

		// Back on the list after logging in for a backup (0), then for a download (1) on a device
		// without the favourite.
		Robolectric.buildActivity(UIInfoFav.class, new Intent(context, UIInfoFav.class)
				.putExtra("backupOrUploadAfterLogin", 0)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Emptying the table between the two runs leaves a device without the favourite, so only
		// the download can bring the café back.
		FavoriteDbAdapter db = new FavoriteDbAdapter(context);
		db.openDatabase();
		db.clearAll();
		db.closeDatabase();
		Robolectric.buildActivity(UIInfoFav.class, new Intent(context, UIInfoFav.class)
				.putExtra("backupOrUploadAfterLogin", 1)).setup();
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one item, the café, must come back; a duplicate or a missing item fails here.
		assertEquals("[車站咖啡]", names(new FavoriteDbAdapter(context).loadAllFavItems()).toString());
	}

	@Test
	public void n3FavouritesFileIsImportedWithItsFields() throws Exception {
		// The older product's favourites: 17 lines a place (name, image id, image name, photo,
		// category, phone, address, lat, lon, buffer, index, options, region, time, uses, road).
		File file = new File(Environment.getExternalStorageDirectory(), "NaviKingUserData/favorite");
		// mkdirs creates the NaviKingUserData folder first, since FileOutputStream does not create
		// missing directories.
		file.getParentFile().mkdirs();
		// The text is written in Big5 and the place's lines are followed by an **End** line.
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "BIG5");
		out.write("舊家\n0\n\n\n住家\n02-2000-1234\n忠孝西路一段49號\n25.0465\n121.516\n\n0\n9\n0\n臺北市,中正區\n1700000000000\n3\n0\n**End**\n");
		out.close();

		// The empty list offers the file; importing fills the list.
		UIInfoFav fav = Robolectric.buildActivity(UIInfoFav.class, new Intent(context, UIInfoFav.class)).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The file is deleted once imported, so no later test starts with it in external storage.
		file.delete();

		FavItemN3 place = fav.favItems.get(0);
		assertEquals("舊家", place.name);
		assertEquals("02-2000-1234", place.phone);
		assertEquals("忠孝西路一段49號", place.address);
		// The use count of 3 comes from the file.
		assertEquals(3, place.useCount);
	}

	/** Opens the place's page as the keyword search does and adds it with the favourite button. */
	void addFavourite(String place) {
		// A plain activity, built but not set up, is the context that createResultIntent builds
		// the page's intent from.
		Activity search = Robolectric.buildActivity(Activity.class).get();
		// The page shows the first name-search candidate, so the test relies on the search finding
		// the place.
		Intent page = InfoIntents.createResultIntent(search, UIInfoPOIInfo.class, PoiSearch.searchNameCandidates(place).get(0));
		UIInfoPOIInfo info = Robolectric.buildActivity(UIInfoPOIInfo.class, page).setup().get();
		// The favourite button asks for confirmation, and its positive button saves the place.
		info.favoriteButton.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps the items' order and drops every field but the name, so stored rows can be compared by
	 * name alone.
	 */
	static ArrayList<String> names(ArrayList<FavItemN3> items) {
		ArrayList<String> names = new ArrayList<String>();
		for (FavItemN3 item : items) {
			names.add(item.name);
		}
		return names;
	}
}
