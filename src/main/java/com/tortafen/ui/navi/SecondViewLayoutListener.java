/*
 * On each global layout pass, asks the route-list activity to apply its half-size rule to the CCTV
 * panel at the top.
 */
package com.tortafen.ui.navi;

import android.view.ViewTreeObserver;

class SecondViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UIRouteListMapActivity activity;

    SecondViewLayoutListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.applyHalfSize(activity.groupCctvTop);
    }
}
