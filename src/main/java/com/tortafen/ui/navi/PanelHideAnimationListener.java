/*
 * When the bottom panel's hide animation ends, the panel is removed from layout, the zoom-in
 * button is shown and the activity's overlay flag is set; start and repeat do nothing.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.view.animation.Animation;

class PanelHideAnimationListener implements Animation.AnimationListener {

    final MapViewActivity activity;

    PanelHideAnimationListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting GONE at the end rather than at the start lets the animation play on the
        // still-visible panel first.
        activity.views.bottomView.setVisibility(View.GONE);
        activity.views.zoomInButton.setVisibility(View.VISIBLE);
        activity.hasOverlay = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // intentionally empty
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // intentionally empty
    }
}
