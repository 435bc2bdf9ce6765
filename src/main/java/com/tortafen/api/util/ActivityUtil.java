/*
 * Static dialog helpers: createAlertDialog adds an OK button to what createDialogBuilder sets up,
 * and buildNoticeDialog returns an unbuilt builder so callers can change it before calling create.
 */
package com.tortafen.api.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Dialog builders and product facts for the screens.
 */
public class ActivityUtil {

	/** The product this app is sold as: its package name. */
	public static String getProductInfo(Activity activity) {
		return activity.getPackageName();
	}

	public static AlertDialog.Builder createDialogBuilder(Context context, String title, String message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
	}

	public static AlertDialog createAlertDialog(Activity activity, String title, String message,
			DialogInterface.OnClickListener okListener) {
		// If okListener is null, the button just closes the dialog.
		return createDialogBuilder(activity, title, message)
				.setPositiveButton(android.R.string.ok, okListener).create();
	}

	/** A notice page (a web address) shown in a dialog with one close button. */
	public static AlertDialog.Builder buildNoticeDialog(Context context, String title, String url,
			DialogInterface.OnClickListener closeListener) {
		// A WebView must be created on the UI thread, and it starts loading right away, so the
		// page may still be loading when the dialog appears.
		WebView page = new WebView(context);
		page.loadUrl(url);
		return new AlertDialog.Builder(context).setTitle(title).setView(page)
				.setPositiveButton(android.R.string.ok, closeListener);
	}
}
