/*
 * Ends navigation from the menu. It may issue an engine command, logs the analytics event, cancels
 * the route, clears both target lists, resets the map state and starts MapViewActivity.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.NaviEngine;
import com.tortafen.navi.SettingEngine;
import com.tortafen.navi.jni.EngineApi;

class CloseNaviClickListener implements View.OnClickListener {

    final UINaviMenu menu;

    CloseNaviClickListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        int naviState = EngineApi.ApiProxy_getInteger(10, 0);
        // Command 16 runs only when the status read here is 1; the same status value becomes the
        // event label.
        if (naviState == 1) {
            EngineApi.ApiProxy_execute(16);
        }

        this.menu.sendGaEvent(this.menu.gaCategory, R.string.ga42_action_navi_list_click_close_navi, String.valueOf(naviState));

        // Cancel the route and clear the start and destination points
        NaviEngine.cancelRoute();
        NaviEngine.getStartTargets().clearPoints();
        NaviEngine.getDestTargets().clearPoints();

        // The demo state and the map-view flag are reset before MapViewActivity starts, so the new
        // activity sees the reset values.
        MapViewActivity.resetDemoState();
        SettingEngine.setMapViewFlag();
        Intent i = new Intent(this.menu, MapViewActivity.class);
        this.menu.startActivity(i);
    }
}
