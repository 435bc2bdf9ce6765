/*
 * A click does not launch anything directly: it passes the activity and a PermissionRunnable
 * wrapping the launch to SoftMobileHelper.runIfPermitted.
 */
package com.tortafen.ui.navi;

import android.view.View;

import com.tortafen.utility.auther.SoftMobileHelper;

class PermissionClickListener implements View.OnClickListener {

    final MapViewActivity activity;

    PermissionClickListener(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        SoftMobileHelper.runIfPermitted(activity, new PermissionRunnable(this));
    }
}
