/*
 * A callback that, when executed, calls launchHome on the permission screen.
 */
package com.tortafen.ui.navi;

class PermissionGrantedCallback implements NaviTaskCallback {

    final UIVerifyNaviPermission permission;

    PermissionGrantedCallback(UIVerifyNaviPermission permission) {
        this.permission = permission;
    }

    @Override
    public void execute() {
        this.permission.launchHome();
    }
}
