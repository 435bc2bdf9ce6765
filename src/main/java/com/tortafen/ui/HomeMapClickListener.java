/*
 * A click sends an analytics event and opens MapViewActivity, and only after that sets the
 * SettingEngine map view flag.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.navi.MapViewActivity;

class HomeMapClickListener implements View.OnClickListener {

    final UIHome home;

    HomeMapClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga03_action_ui_home_click_map);
        home.openActivity(MapViewActivity.class);
        SettingEngine.setMapViewFlag();
    }

}
