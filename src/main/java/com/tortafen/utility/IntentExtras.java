/*
 * Puts two extras on an Intent: the calling activity's Class under CallingName and a Bitmap under
 * Icon.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class IntentExtras {
	public static void putCallingName(Intent i, Activity callingActivity) {
		i.putExtra("CallingName", callingActivity.getClass());
	}

	public static void putIcon(Intent i, Bitmap icon) {
		i.putExtra("Icon", icon);
	}

}
