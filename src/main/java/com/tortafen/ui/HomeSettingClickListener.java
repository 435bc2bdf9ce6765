/*
 * A click on the settings entry sends an analytics event under the home screen's category, then
 * opens UISettingsTotalActivity.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.settings.UISettingsTotalActivity;

class HomeSettingClickListener implements View.OnClickListener {

    final UIHome home;

    HomeSettingClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga06_action_ui_home_click_setting);
        home.openActivity(UISettingsTotalActivity.class);
    }

}
