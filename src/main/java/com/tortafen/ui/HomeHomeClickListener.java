/*
 * A click sends the home analytics event, then asks the home screen to navigate to place 1.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;

class HomeHomeClickListener implements View.OnClickListener {

    final UIHome home;

    HomeHomeClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga00_action_ui_home_click_home);
        home.navigateToPlace(1);
    }

}
