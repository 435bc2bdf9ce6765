/*
 * Sets the traffic view VISIBLE or GONE from TrafficCameraView.isTmcView each time it is called;
 * the view follows a changed setting only on the next call.
 */
package com.tortafen.utility.display;

import android.app.Activity;
import android.view.View;

import com.tortafen.navi.TrafficCameraView;

/**
 * Shows the traffic (TMC) view of the navigation map while the TMC setting is on.
 */
public class TrafficViewHelper {

	public static void update(Activity activity, View trafficView) {
		// The view has no layout id yet, so it may be unbound.
		if (trafficView == null) {
			return;
		}
		trafficView.setVisibility(TrafficCameraView.isTmcView(activity) ? View.VISIBLE : View.GONE);
	}
}
