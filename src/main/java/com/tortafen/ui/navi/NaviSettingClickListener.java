/*
 * Logs the settings-click analytics event, labelled with the engine status value, and then opens
 * the preference settings screen UIPrefSettingMain from the navigation menu.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.settings.UIPrefSettingMain;

class NaviSettingClickListener implements View.OnClickListener {

    final UINaviMenu menu;

    NaviSettingClickListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        int status = EngineApi.ApiProxy_getInteger(10, 0);
        this.menu.sendGaEvent(this.menu.gaCategory, R.string.ga48_action_navi_list_click_setting, String.valueOf(status));
        this.menu.startActivity(new Intent(this.menu, UIPrefSettingMain.class));
    }
}
