/*
 * Opens the navigation permission screen as an unlicensed app does before a simulated drive.
 * AsyncTask work runs inline, so the check against the server completes during the looper drain.
 * The server refuses, so the screen must show the connect-fail dialog and the app must stay
 * unlicensed.
 */
package com.tortafen.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.utility.auther.LicenseChecker2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The navigation permission check of an unlicensed app, against the stand-in that refuses it. */
public class UIVerifyNaviPermissionTest extends StandInServerCase {

	@Test
	public void refusedAuthorisationShowsTheFailDialog() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// As NaviAuthHelper.startNavigation opens it for a simulated drive on route mode 2.
		UIVerifyNaviPermission screen = Robolectric.buildActivity(UIVerifyNaviPermission.class,
				UIVerifyNaviPermission.createIntent(context, UIVerifyNaviPermission.class, true, 2)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// If no dialog had been shown this would be null, and the next line would fail.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.dlg_msg_n5_connect_fail), shadowOf(dialog).getMessage().toString());
		assertFalse(LicenseChecker2.isLicensed(screen));
	}
}
