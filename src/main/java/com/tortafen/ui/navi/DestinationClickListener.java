/*
 * Logs the destination-click analytics event, labelled with the engine status value, and then
 * opens UIInfoMain from the navigation menu.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.info.UIInfoMain;

class DestinationClickListener implements View.OnClickListener {

    final UINaviMenu menu;

    DestinationClickListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // The same arguments are used as in the other menu listeners, so the labels of these
        // events can be compared.
        int status = EngineApi.ApiProxy_getInteger(10, 0);
        this.menu.sendGaEvent(this.menu.gaCategory, R.string.ga41_action_navi_list_click_destination, String.valueOf(status));
        this.menu.startActivity(new Intent(this.menu, UIInfoMain.class));
    }
}
