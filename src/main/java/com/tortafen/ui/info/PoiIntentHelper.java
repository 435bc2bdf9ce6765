/*
 * Builds two forms of intent for the same screen: one carries a kind info array, the other the
 * quick select flag and a map view flag. Both carry the kind name and the point as mProjectLat and
 * mProjectLon.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;

import com.tortafen.model.bundle.BD_NDB_KIND_INFO;

/**
 * Builds the intents of the kind result list (UIInfoSearchKindResult); the extra keys are the
 * ones its restoreState reads.
 */
public class PoiIntentHelper {

	/** Results of one kind around the projected point. */
	public static Intent createIntent(Activity activity, BD_NDB_KIND_INFO kindInfo, String kindName,
			int projectLat, int projectLon) {
		Intent intent = new Intent(activity, UIInfoSearchKindResult.class);
		// The single kind is wrapped in a one-element array, because the extra holds a list of
		// kinds.
		intent.putExtra("kindInfos", new BD_NDB_KIND_INFO[] { kindInfo });
		intent.putExtra("kind_name", kindName);
		intent.putExtra("mProjectLat", projectLat);
		intent.putExtra("mProjectLon", projectLon);
		return intent;
	}

	/** Results of a quick menu group around the projected point, without the map item. */
	public static Intent createIntent(Activity activity, String kindName, int projectLat, int projectLon) {
		// This overload takes latitude before longitude, but passes longitude as x and latitude as
		// y.
		return createAroundSearchIntent(activity, kindName, projectLon, projectLat, false);
	}

	/** Results of a quick menu group around the map point x, y. */
	public static Intent createAroundSearchIntent(Activity activity, String kindName, int x, int y,
			boolean showMapView) {
		Intent intent = new Intent(activity, UIInfoSearchKindResult.class);
		intent.putExtra("bQuickSelect", true);
		intent.putExtra("bShowMapView", showMapView);
		intent.putExtra("kind_name", kindName);
		// y is stored as latitude and x as longitude, so x 1210000 with y 250000 gives mProjectLon
		// 1210000 and mProjectLat 250000.
		intent.putExtra("mProjectLat", y);
		intent.putExtra("mProjectLon", x);
		return intent;
	}
}
