/*
 * Applies one stored visibility value to a fixed set of views when an animation ends, so they
 * change together only after the animation finishes.
 */
package com.tortafen.ui.navi;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

    final MapViewActivity activity;
    final View views[];
    final int visibility;

    VisibilityAnimationListener(MapViewActivity map, View aview[], int i) {
        this.activity = map;
        this.views = aview;
        this.visibility = i;
    }

    /**
     * The array given at construction is used as it is: an empty array makes the end a no-op, and
     * a null element throws.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        int i = 0;
        View aview[] = views;
        int j = aview.length;

        while (i < j) {
            View view = aview[i];
            view.setVisibility(visibility);
            i++;
        }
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
