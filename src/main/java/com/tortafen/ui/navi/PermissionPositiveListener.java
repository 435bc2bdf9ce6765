/*
 * Runs the supplied callback when any button of the permission dialog is clicked, whatever its
 * index. With a null callback, the click does nothing more.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;

class PermissionPositiveListener implements DialogInterface.OnClickListener {

    final UIVerifyNaviPermission permission;
    final NaviTaskCallback callback;

    PermissionPositiveListener(UIVerifyNaviPermission permission, NaviTaskCallback callback) {
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.callback != null) {
            this.callback.execute();
        }
    }
}
