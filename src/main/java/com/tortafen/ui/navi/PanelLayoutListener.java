/*
 * Sizes the top panel of the route-list activity on each layout pass. It uses half the display
 * width in landscape and the full width in portrait, with the height wrapping content.
 */
package com.tortafen.ui.navi;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tortafen.utility.AppUtils;

class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UIRouteListMapActivity activity;

    PanelLayoutListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Point display = AppUtils.getDisplaySize(activity);
        FrameLayout.LayoutParams lpParams;
        if (AppUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
            lpParams = new FrameLayout.LayoutParams(display.x / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lpParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Unlike the bottom panel, no gravity is set here, so the panel keeps FrameLayout's
        // default placement.
        activity.groupTop.setLayoutParams(lpParams);
    }
}
