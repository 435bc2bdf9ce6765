/*
 * Static helpers that change a view's layout params in place and then set them back, which makes
 * the view lay out again. Each one reads getLayoutParams, so the view must already sit in a parent
 * that gave it params. Heights and widths are in pixels, as LayoutParams takes them.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes the panels of the navigation map to the screen (see MapViewActivity.resize*).
 */
class MapViewSizer {

	/**
	 * Does the same as resizeWidth.
	 */
	static void applyWidth(View view, int width) {
		resizeWidth(view, width);
	}

	static void resizeWidth(View view, int width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		view.setLayoutParams(lp);
	}

	static void resizeHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	/** Sets the width, and the height as width / ratio (ratio is width over height). */
	static void resizeByRatio(View view, int width, float ratio) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		// The cast drops the fraction. Width 500 at ratio 1.5 gives a height of 333.
		lp.height = (int) (width / ratio);
		view.setLayoutParams(lp);
	}

	/** Sets the height, and the width as height * ratio (ratio is width over height). */
	static void resizeByHeightRatio(View view, int height, float ratio) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		// Height 300 at ratio 1.5 gives a width of 450, and any fraction is dropped.
		lp.width = (int) (height * ratio);
		view.setLayoutParams(lp);
	}

	/**
	 * Centres the view vertically in its parent, by a rule or by gravity, whichever its params
	 * type supports. Any other params type is changed in no way.
	 */
	static void centerVertically(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_VERTICAL);
		} else if (lp instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) lp).gravity = android.view.Gravity.CENTER_VERTICAL;
		} else if (lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) lp).gravity = android.view.Gravity.CENTER_VERTICAL;
		}
		// setLayoutParams runs even when no branch matched.
		view.setLayoutParams(lp);
	}
}
