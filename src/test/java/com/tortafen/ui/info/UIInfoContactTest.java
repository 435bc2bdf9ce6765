/*
 * Installs a contacts provider holding two people under the system contacts authority. It then
 * walks from the search menu's grid to the contacts list, opens the first contact and clicks its
 * address. The list must show both contacts and the opened one must be the first added. The
 * address click must open the map with that address text and a position near its latitude.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.host.HostContactsProvider;
import com.tortafen.model.KwPosition;
import com.tortafen.ui.UIMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Contacts, from the search menu's grid: the phone's contacts load into the list, a contact opens, and its address opens the map there. */
@RunWith(RobolectricTestRunner.class)
public class UIInfoContactTest {

	@Test
	public void contactOpensAndItsAddressIsShownOnTheMap() throws Exception {
		// Registering under ContactsContract.AUTHORITY sends the app's contact queries to this
		// provider, so the list can hold only the two added here.
		HostContactsProvider contacts = Robolectric.setupContentProvider(HostContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.addContact("Chen Mei", "0912000111", "臺北市中正區中山南路21號");
		contacts.addContact("Lin Wei", "0912000222", "高雄市前金區建國二路318號");

		// AsyncTasks run inline, so loading the contacts finishes within setup and the looper
		// drain.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		UIInfoMain menu = Robolectric.buildActivity(UIInfoMain.class, UIInfoMain.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		// Grid position 5, with id 5, is the entry that starts the contacts list built next.
		menu.menuGrid.performItemClick(null, 5, 5);
		UIInfoContact list = Robolectric.buildActivity(UIInfoContact.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.listView.getAdapter().getCount());

		// Position 0 must be the first contact added, as the name check below requires.
		list.listView.performItemClick(null, 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(UIInfoContactInfo.class.getName(), next.getComponent().getClassName());
		UIInfoContactInfo contact = Robolectric.buildActivity(UIInfoContactInfo.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Chen Mei", contact.getContactName());

		RelativeLayout addresses = (RelativeLayout) contact.findViewById(R.id.addr_relativelayout);
		// The address view is taken as the layout's last child and read as a TextView below.
		View address = addresses.getChildAt(addresses.getChildCount() - 1);
		address.performClick();
		Intent map = shadowOf(contact).getNextStartedActivity();
		assertEquals(UIMap.class.getName(), map.getComponent().getClassName());
		// The extras are read under the keys "Address" and "WGS84KwPostion", spelled as they are.
		// The latitude must be within 1e-4 degrees, about 11 m.
		assertEquals(((TextView) address).getText().toString(), map.getStringExtra("Address"));
		KwPosition at = map.getParcelableExtra("WGS84KwPostion");
		assertEquals(25.035188, at.getLatitude(), 1e-4);
	}
}
