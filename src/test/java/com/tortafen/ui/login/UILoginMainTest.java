/*
 * Checks that a phone login brings the member's home and office from the web service into the
 * local navigation settings. The member is first registered and logged in through AccountManager
 * directly. The login's code is saved as the saved password while both places are uploaded, and
 * the saved password is then emptied before the login screen opens. The screen's background work
 * runs inline, and the main looper is drained before NaviSettings is read.
 */
package com.tortafen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.tortafen.api.AccountManager;
import com.tortafen.api.StandInServerCase;
import com.tortafen.api.SyncApi;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.UserInfoPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Logging in by phone number brings the member's home and office back from the web service. */
public class UILoginMainTest extends StandInServerCase {

	static final String PHONE = "0912345678";
	static final String PASSWORD = "secret1";

	@Test
	public void loginRestoresTheMembersHomeAndOffice() {
		// The member, registered as the register screen does, set home and office on another device.
		String secret = Base64.encodeToString(PASSWORD.getBytes(), Base64.DEFAULT);
		AccountManager.register(context, PHONE, secret, null, null, null, null, null);
		UserInfoPrefs.setSavedPassword(context, AccountManager.login(context, PHONE, secret).getCode());
		HomeOfficeLocation home = new HomeOfficeLocation();
		home.type = 1;
		home.name = "Home";
		// lon and lat are whole numbers, and the home's lon is read back unchanged after the
		// login.
		home.lon = 121517000;
		home.lat = 25047800;
		HomeOfficeLocation office = new HomeOfficeLocation();
		office.type = 0;
		office.name = "Office";
		office.lon = 121565400;
		office.lat = 25033000;
		SyncApi.uploadHomeOffice(context, new ApiRequest("", 12, new HomeOfficeLocation[] { home, office }));
		UserInfoPrefs.setSavedPassword(context, "");

		// With AsyncTask work run on the calling thread, the login's request completes inside the
		// click or the looper drain rather than on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// As the settings page's login prompt opens it (origin 9).
		UILoginMain login = Robolectric.buildActivity(UILoginMain.class,
				new Intent(context, UILoginMain.class).putExtra("loginFromWhere", 9)).setup().get();
		login.phoneNumberField.setText(PHONE);
		login.passwordField.setText(PASSWORD);
		// The handler is called directly with a null view, so it must take the phone number and
		// password from the two fields set just above.
		login.Btn_OnPhoneClick(null);
		// Drains the main looper so posted results, such as the task's completion, are applied
		// before the settings are asserted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Home", NaviSettings.getHomeLocation(context).name);
		assertEquals(121517000, NaviSettings.getHomeLocation(context).lon);
		assertEquals("Office", NaviSettings.getOfficeLocation(context).name);
	}
}
