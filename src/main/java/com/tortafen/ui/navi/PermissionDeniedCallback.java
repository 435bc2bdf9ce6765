/*
 * A callback that, when executed, calls startAuth on the permission screen.
 */
package com.tortafen.ui.navi;

class PermissionDeniedCallback implements NaviTaskCallback {

    final UIVerifyNaviPermission permission;

    PermissionDeniedCallback(UIVerifyNaviPermission permission) {
        this.permission = permission;
    }

    @Override
    public void execute() {
        this.permission.startAuth();
    }
}
