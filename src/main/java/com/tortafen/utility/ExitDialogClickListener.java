/*
 * Calls ApiHelper.exitToHome() on any click, ignoring the dialog and the button index, so it needs
 * no Activity reference.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

import com.tortafen.api.utility.ApiHelper;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiHelper.exitToHome();
    }
}
