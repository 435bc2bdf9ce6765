/*
 * On each global layout pass, asks the route-list activity to apply its half-size rule to the
 * accident panel at the top.
 */
package com.tortafen.ui.navi;

import android.view.ViewTreeObserver;

class FirstViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UIRouteListMapActivity activity;

    FirstViewLayoutListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.applyHalfSize(activity.groupAccidentTop);
    }
}
