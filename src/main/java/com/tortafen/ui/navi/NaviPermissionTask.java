/*
 * Sends the result of the permission check back to the verify screen: on success it shows the
 * usage dialog with the value from AuthHelper.getRemainDays, and on failure it shows the
 * connection failure message.
 */
package com.tortafen.ui.navi;

import com.tortafen.utility.SyncCallback;
import com.tortafen.utility.auther.AuthHelper;

/**
 * Callback that handles the result of the navigation permission check.
 */
class NaviPermissionTask extends SyncCallback {

    final UIVerifyNaviPermission permission;

    NaviPermissionTask(UIVerifyNaviPermission permission) {
        this.permission = permission;
    }

    @Override
    public void onSuccess() {
        int status = AuthHelper.getRemainDays(permission);
        permission.showUsageDialog(status);
    }

    @Override
    public void onFailure() {
        permission.showConnectFail();
    }
}
