/*
 * Counterpart to the hide listener: the bottom panel is made visible only once the show animation
 * has finished, and neither the zoom button nor the overlay flag is touched.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.view.animation.Animation;

class PanelShowAnimationListener implements Animation.AnimationListener {

    final MapViewActivity activity;

    PanelShowAnimationListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.views.bottomView.setVisibility(View.VISIBLE);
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
