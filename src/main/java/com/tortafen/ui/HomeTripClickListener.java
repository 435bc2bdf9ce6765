/*
 * A click on the trip entry sends an analytics event under the home screen's category, then opens
 * UiTripMain.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.trip.UiTripMain;

class HomeTripClickListener implements View.OnClickListener {

    final UIHome home;

    HomeTripClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga05_action_ui_home_click_trip);
        home.openActivity(UiTripMain.class);
    }

}
