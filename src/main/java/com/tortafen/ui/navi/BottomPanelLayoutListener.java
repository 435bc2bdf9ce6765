/*
 * On every global layout pass, resizes the route-list activity's bottom detour panel to the
 * current orientation. In landscape the panel takes half the display width, anchored bottom-right.
 * In portrait it takes the full width at the bottom.
 */
package com.tortafen.ui.navi;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tortafen.utility.AppUtils;

class BottomPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UIRouteListMapActivity activity;

    BottomPanelLayoutListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Point display = AppUtils.getDisplaySize(this.activity);
        if (AppUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a display 1920 pixels wide gives a panel 960 wide; the integer division
            // drops the odd pixel of an odd width.
            FrameLayout.LayoutParams lpParams = new FrameLayout.LayoutParams(display.x / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
            lpParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // New params are built on every pass, and the height always wraps content.
            activity.groupDetourBottom.setLayoutParams(lpParams);
        } else {
            FrameLayout.LayoutParams lpParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lpParams.gravity = Gravity.BOTTOM;
            activity.groupDetourBottom.setLayoutParams(lpParams);
        }
    }
}
