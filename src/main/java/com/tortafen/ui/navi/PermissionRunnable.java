/*
 * Deferred launch step for PermissionClickListener: when run, it launches SoftMobile with the
 * activity it reaches through the listener that created it.
 */
package com.tortafen.ui.navi;

import com.tortafen.utility.auther.SoftMobileHelper;

class PermissionRunnable implements Runnable {

    final PermissionClickListener listener;

    PermissionRunnable(PermissionClickListener p) {
        super();
        this.listener = p;
    }

    @Override
    public void run() {
        SoftMobileHelper.launchSoftMobile(listener.activity);
    }
}
