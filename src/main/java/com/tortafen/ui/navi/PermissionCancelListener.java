/*
 * Runs the supplied callback when the permission dialog is cancelled, for example by the back key.
 * With a null callback, cancelling does nothing more.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnCancelListener {

    final UIVerifyNaviPermission permission;
    final NaviTaskCallback callback;

    PermissionCancelListener(UIVerifyNaviPermission permission, NaviTaskCallback callback) {
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.callback != null) {
            this.callback.execute();
        }
    }
}
