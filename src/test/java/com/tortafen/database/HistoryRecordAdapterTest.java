/*
 * Checks the history list as FavoriteListAdapter runs it over a HistoryRecordAdapter: it keeps the
 * 200 newest entries, newest first. Entries are added with a type, and deleting one by the id from
 * getIds moves the next entry up.
 */
package com.tortafen.database;

import static org.junit.Assert.assertEquals;

import com.tortafen.database.adapter.FavoriteListAdapter;
import com.tortafen.model.FavItemN3;
import com.tortafen.utility.DataDirectoryHelper2;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryRecordAdapterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void historyKeepsTheNewest200() {
		DataDirectoryHelper2.userDataRootPath = dir.getRoot().getAbsolutePath();
		DataDirectoryHelper2.userDataFolderName = "user";
		new File(DataDirectoryHelper2.getUserDataPath(RuntimeEnvironment.getApplication())).mkdirs();
		FavoriteListAdapter<HistoryRecordAdapter> history = new FavoriteListAdapter<HistoryRecordAdapter>(
				RuntimeEnvironment.getApplication(), new HistoryRecordAdapter(RuntimeEnvironment.getApplication()));

		// The loop makes 201 entries (0 to 200), one over the cap. Index 0 holds place 200, place
		// 0 is dropped, and index 199 therefore holds place 1.
		for (int i = 0; i <= 200; i++) {
			FavItemN3 item = new FavItemN3();
			item.setName("place " + i);
			// The second argument becomes the stored type, which is checked as 6 below.
			history.addItem(item, 6);
		}

		ArrayList<FavItemN3> items = history.getItems();
		assertEquals(200, items.size());
		assertEquals("place 200", items.get(0).name);
		assertEquals(6, items.get(0).type);
		assertEquals("place 1", items.get(199).name);

		// Id 0 belongs to the newest entry, matching the item order. Deleting it leaves place 199
		// at the front.
		history.deleteItem(history.getIds().get(0));
		assertEquals("place 199", history.getItems().get(0).name);
	}
}
