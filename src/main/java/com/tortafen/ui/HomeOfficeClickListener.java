/*
 * A click sends the office analytics event, then asks the home screen to navigate to place 3.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;

class HomeOfficeClickListener implements View.OnClickListener {

    final UIHome home;

    HomeOfficeClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga01_action_ui_home_click_office);
        home.navigateToPlace(3);
    }

}
