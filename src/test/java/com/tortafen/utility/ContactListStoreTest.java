/*
 * Checks the contact store on a Robolectric database: two rows inserted are read back in insertion
 * order, phone as label 0 and address as alias 0, and a search in mode 2 finds one row.
 */
package com.tortafen.utility;

import static org.junit.Assert.assertEquals;

import com.tortafen.model.ItemDetail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactListStoreTest {

	@Test
	public void contactRowIsStoredAndFoundByName() {
		ContactListStore store = new ContactListStore(RuntimeEnvironment.getApplication());
		store.openDatabase();
		store.insert("Chen Mei", "0423266085", "Taichung, Gongyi Rd 68", 7L);
		// A null phone is stored and read back as an empty label.
		store.insert("Lin", null, "Tainan", 8L);

		ArrayList<ItemDetail> all = store.getAllContacts();
		assertEquals(2, all.size());
		assertEquals("Chen Mei", all.get(0).getName());
		assertEquals("0423266085", all.get(0).getLabel(0));
		assertEquals("Taichung, Gongyi Rd 68", all.get(0).getAlias(0));
		assertEquals("", all.get(1).getLabel(0));

		store.setMode(2);
		// The lower-case query finds the name holding it in another case, told apart by timestamp
		// 7.
		ArrayList<ItemDetail> found = store.searchContacts("mei");
		assertEquals(1, found.size());
		assertEquals(7L, found.get(0).getTimestamp());
		store.close();
	}
}
