/*
 * Checks the favorites store against a real database file inside a temporary folder made for each
 * test. setUp points the shared user-data directory at that folder and creates it before the
 * adapter is built. Each test then calls openDatabase, runs its inserts and queries, and calls
 * closeDatabase. The tests cover saving and reading back, lookups by name with address or
 * coordinates, the 500-row cap, removal by record key, and JSON import replacing the rows and
 * exporting them again. In these tests loadAllFavItems is called only after closeDatabase.
 */
package com.tortafen.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortafen.model.FavItemN3;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.FavoriteDbHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDbAdapterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	FavoriteDbAdapter favDb;

	@Before
	public void setUp() throws Exception {
		// The root path and folder name are static, so they are shared by every test in the JVM.
		// Resetting them here keeps each test on its own empty folder, and the folder is created
		// before the adapter is constructed.
		DataDirectoryHelper2.userDataRootPath = dir.getRoot().getAbsolutePath();
		DataDirectoryHelper2.userDataFolderName = "user";
		new File(DataDirectoryHelper2.getUserDataPath(RuntimeEnvironment.getApplication())).mkdirs();
		favDb = new FavoriteDbAdapter(RuntimeEnvironment.getApplication());
	}

	/**
	 * Every item gets the same coordinates and type 4, so a lookup by position cannot tell two
	 * items apart. The tests tell rows apart by name and address or by key.
	 */
	static FavItemN3 fav(String name, String address, String key) {
		FavItemN3 item = new FavItemN3();
		item.setName(name);
		item.setAddress(address);
		item.keyword = key;
		item.lat = 24.15104;
		item.lon = 120.6638;
		item.setType(4);
		return item;
	}

	@Test
	public void favoriteIsSavedFoundAndReadBack() {
		// The helper is handed an adapter that has not been opened yet, and its boolean result is
		// the first check.
		assertTrue(FavoriteDbHelper.insertFavorite(favDb, fav("Book store", "Taichung, Gongyi Rd 68", "TDXBH1")));

		favDb.openDatabase();
		assertTrue(favDb.existsByLocation("Book store", "Taichung, Gongyi Rd 68"));
		// Longitude comes before latitude here, the reverse of the order fav() sets lat and lon.
		assertTrue(favDb.existsByPosition("Book store", 120.6638, 24.15104));
		favDb.closeDatabase();

		ArrayList<FavItemN3> items = favDb.loadAllFavItems();
		assertEquals(1, items.size());
		FavItemN3 back = items.get(0);
		assertEquals("Book store", back.name);
		assertEquals("Taichung, Gongyi Rd 68", back.address);
		assertEquals("TDXBH1", back.keyword);
		assertEquals(4, back.type);
		// Coordinates are doubles, so they are compared with a 1e-9 tolerance.
		assertEquals(24.15104, back.lat, 1e-9);
		assertEquals(120.6638, back.lon, 1e-9);
	}

	@Test
	public void limitKeepsTheNewest500() {
		favDb.openDatabase();
		// The loop runs from 0 to 500 inclusive, which is 501 inserts, one over the cap. A count
		// of 500, with p0 gone and p500 present, shows that the oldest row is dropped and the
		// newest one is kept.
		for (int i = 0; i <= 500; i++) {
			favDb.insertFavItem(fav("p" + i, "a" + i, ""));
		}
		assertEquals(500, favDb.countRecords());
		assertFalse(favDb.existsByLocation("p0", "a0"));
		assertTrue(favDb.existsByLocation("p500", "a500"));
		favDb.closeDatabase();
	}

	@Test
	public void recordKeyFindsAndRemovesOnlyItsRow() {
		favDb.openDatabase();
		favDb.insertFavItem(fav("A", "a", "TDXBH1"));
		favDb.insertFavItem(fav("B", "b", "QWERT2"));
		assertTrue(favDb.existsByBufferString("A", "TDXBH1"));
		// The same name with another key does not match, so the lookup checks the key as well as
		// the name.
		assertFalse(favDb.existsByBufferString("A", "NOKEY9"));
		// Removal is given only the key. Row B, with key QWERT2, stays, which leaves a count of 1.
		assertTrue(favDb.removeByBufferString("TDXBH1"));
		assertFalse(favDb.existsByBufferString("A", "TDXBH1"));
		assertEquals(1, favDb.countRecords());
		favDb.closeDatabase();
	}

	@Test
	public void jsonImportReplacesFavoritesAndExportsThemBack() throws Exception {
		favDb.openDatabase();
		// The row inserted before the import is gone afterwards (two records in, two items out),
		// so the import replaces the table instead of appending to it.
		favDb.insertFavItem(fav("old", "old", ""));
		JSONArray array = new JSONArray();
		array.put(record("First", "Road 1", "TDXBH1", 4));
		array.put(record("Second", "Road 2", "", 9));
		favDb.importFromJson(array);
		String exported = favDb.exportJsonString();
		favDb.closeDatabase();

		ArrayList<FavItemN3> items = favDb.loadAllFavItems();
		assertEquals(2, items.size());
		assertEquals("First", items.get(0).name);
		assertEquals("Road 1", items.get(0).address);
		assertEquals("TDXBH1", items.get(0).keyword);
		// The second record's BasicOption of 9 comes back as the item's type, and the first
		// record's Location and BufferString come back as address and keyword.
		assertEquals(9, items.get(1).type);

		JSONArray out = new JSONArray(exported);
		assertEquals(2, out.length());
		// The input record has 17 keys but each exported object has 22, so the export writes
		// fields the import never received. POIName and CreatedTime pass through unchanged.
		assertEquals(22, out.getJSONObject(0).length());
		assertEquals("First", out.getJSONObject(0).getString("POIName"));
		assertEquals("2013-11-17 10:12:53", out.getJSONObject(0).getString("CreatedTime"));
	}

	/**
	 * Builds one import record using the key names the adapter reads. It uses fixed coordinates
	 * and other fields set to 0 or empty; only the name, location, key and type vary.
	 */
	static JSONObject record(String name, String location, String key, int type) throws Exception {
		JSONObject o = new JSONObject();
		o.put("POIName", name).put("POIImageID", 0).put("POIImageName", "").put("PhotoPath", "")
				.put("CategoryName", "").put("PhoneNumber", "").put("Location", location)
				.put("Lat", 24.24622).put("Lon", 120.6839).put("BufferString", key).put("BufferIndex", 0)
				.put("BasicOption", type).put("ExtraOption", 0).put("Region", "Taichung")
				.put("CRoad", 0).put("CreatedTime", "2013-11-17 10:12:53").put("ClickCount", 1);
		return o;
	}
}
