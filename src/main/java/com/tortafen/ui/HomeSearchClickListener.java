/*
 * A click sends an analytics event and then starts the screen from the Intent built by
 * UIInfoMain.createIntent, not through openActivity.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.UIInfoMain;

class HomeSearchClickListener implements View.OnClickListener {

    final UIHome home;

    HomeSearchClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga02_action_ui_home_click_search);
        home.startActivity(UIInfoMain.createIntent(home));
    }

}
