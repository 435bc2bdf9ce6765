/*
 * A click clears the CCTV state and hides the CCTV view, then starts a route calculation with the
 * id CctvManager reports after that reset.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.navi.CctvManager;

class NaviActionClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    NaviActionClickListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        CctvManager.resetCctvState();
        activity.hideCctv();
        int i = CctvManager.getCctvId();
        activity.startRouteCalc(i);
    }
}
