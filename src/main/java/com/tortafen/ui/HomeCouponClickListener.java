/*
 * A click on the coupon entry sends an analytics event, opens the coupon list, then hides the home
 * screen's coupon icon until something shows it again.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.UIInfoCouponList;

class HomeCouponClickListener implements View.OnClickListener {

    final UIHome home;

    HomeCouponClickListener(UIHome h) {
        this.home = h;
    }

    @Override
    public void onClick(View v) {
        home.sendGaEvent(home.getGaCategory(), R.string.ga04_action_ui_home_click_coupon);
        home.openActivity(UIInfoCouponList.class);
        home.couponIcon.setVisibility(View.GONE);
    }

}
