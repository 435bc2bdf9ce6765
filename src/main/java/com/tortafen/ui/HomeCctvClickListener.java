/*
 * A click on the CCTV entry first sends an analytics event under the home screen's category, then
 * opens UiKmptRouteSelectedActivity through the home screen.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.UiKmptRouteSelectedActivity;

class HomeCctvClickListener implements View.OnClickListener {

    final UIHome home;

    HomeCctvClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {

        home.sendGaEvent(home.getGaCategory(), R.string.ga08_action_ui_home_click_cctv);
        home.openActivity(UiKmptRouteSelectedActivity.class);

    }

}
