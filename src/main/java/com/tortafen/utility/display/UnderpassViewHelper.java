/*
 * Turns the engine's underpass picture into a bitmap and shows it, or hides the view when any
 * condition for showing fails.
 */
package com.tortafen.utility.display;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import kr.co.evvovo.engine.wrap.WrapInt;

/**
 * Shows the engine's underpass image on the navigation map.
 */
public class UnderpassViewHelper {

	/**
	 * The image shows while the engine has one (isOkay != 0), the car is centered and the
	 * picture came back; otherwise the view is hidden. pixBuf, portrait and viewMode are not used
	 * for the decision.
	 */
	public static void show(Activity activity, ImageView view, int isOkay, boolean portrait, int viewMode,
			boolean isPositionValid, WrapInt w, WrapInt h, WrapInt pixBuf, byte[] bitmap) {
		if (isOkay != 0 && isPositionValid && bitmap != null && w.value > 0 && h.value > 0) {
			// Passing null makes BitmapHelper allocate a fresh bitmap on every call. A pixel array
			// shorter than w*h*4 bytes leaves that bitmap blank, but it is still shown.
			view.setImageBitmap(BitmapHelper.fillBitmap(null, bitmap, w, h));
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
