/*
 * Gates the start of guidance on LicenseChecker2. An unlicensed app is sent to the permission
 * check screen and the current page stays open. A licensed one opens the map with guidance
 * running.
 */
package com.tortafen.utility.auther;

import android.content.Intent;

import com.tortafen.navi.NaviEngine;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.navi.MapViewActivity;
import com.tortafen.ui.navi.UIVerifyNaviPermission;
import com.tortafen.utility.CallingActivityUtil;

/**
 * Starts guidance on the planned route, but only for a licensed app: otherwise the permission
 * check screen (UIVerifyNaviPermission) opens with the simulate flag and route mode instead.
 */
public class NaviAuthHelper {

	public static void startNavigation(BaseActivity activity, boolean doSimulate, int selectedRoute) {
		if (!LicenseChecker2.isLicensed(activity)) {
			// The check screen returns to the calling page (with its countdown suppressed).
			Intent intent = UIVerifyNaviPermission.createIntent(activity, UIVerifyNaviPermission.class,
					doSimulate, selectedRoute);
			activity.startActivity(CallingActivityUtil.putCallingActivity(activity, intent));
			return;
		}
		// Simulation is started in the engine before the map is opened, and only when doSimulate
		// is set.
		if (doSimulate) {
			NaviEngine.startGuideDemo();
		}
		Intent intent = new Intent(activity, MapViewActivity.class);
		// CLEAR_TOP removes the activities above an existing MapViewActivity in the task, and
		// finish() below also drops the calling page.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
