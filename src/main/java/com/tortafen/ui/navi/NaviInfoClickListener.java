/*
 * Opens UIInfoMain from the navigation menu through that screen's createIntent factory, without
 * logging an analytics event.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.ui.info.UIInfoMain;

class NaviInfoClickListener implements View.OnClickListener {

    final UINaviMenu menu;

    NaviInfoClickListener(UINaviMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        this.menu.startActivity(UIInfoMain.createIntent(this.menu));
    }
}
