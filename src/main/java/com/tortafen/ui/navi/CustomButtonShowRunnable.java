/*
 * A Runnable that, when run, makes the map activity's alertIcon view visible.
 */
package com.tortafen.ui.navi;

import android.view.View;

class CustomButtonShowRunnable implements Runnable {
    final MapViewActivity activity;


    CustomButtonShowRunnable(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.views.alertIcon.setVisibility(View.VISIBLE);
    }
}
