/*
 * Two static helpers for an EditText's right compound drawable: a hit test for touches on it and a
 * show-or-hide step driven by the field's length.
 */
package com.tortafen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * The clear icon of a search field: the right compound drawable the layout gives it.
 */
public class KEditText {

	/** True when the touch lies on the clear icon at the right end of the field. */
	public static boolean isClearIconTouched(EditText edit, MotionEvent event) {
		// getCompoundDrawables returns left, top, right, bottom, so index 2 is the right icon.
		Drawable clear = edit.getCompoundDrawables()[2];
		if (clear == null)
			return false;
		// Example: width 400, right padding 10 and an icon 40 wide make every touch at x 350 or
		// more a hit.
		return event.getX() >= edit.getWidth() - edit.getPaddingRight() - clear.getBounds().width();
	}

	/** Shows the clear icon while the field holds text, hides it when empty. */
	public static void updateState(Context context, EditText edit) {
		Drawable clear = edit.getCompoundDrawables()[2];
		if (clear != null)
			clear.setAlpha(edit.length() == 0 ? 0 : 255);
	}
}
