/*
 * Stand-in for the carrier licence model check of the vendor licence SDK, which cannot be had here.
 * A licence check stays in force: this stand-in never authorises; its dialog says so.
 */
package com.tortafen.api.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class LicenseModel {

	public static boolean isAuthorized(Context context) {
		return false;
	}

	public static AlertDialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setMessage("No licence was found for this product.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
