/*
 * Clears the stored purchase-VR-bought flag, then shows the install-error dialog through
 * VoiceStoreHelper, with its title and message loaded from string resources.
 */
package com.tortafen.vr;

import android.content.Context;

import com.tortafen.hami.std.R;
import com.tortafen.utility.NaviSettings;

final class VrInstallErrorRunnable implements Runnable {
    final Context context;

    VrInstallErrorRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The flag is cleared before the dialog is built.
        NaviSettings.setPurchaseVrBought(context, false);
        final String title = context.getResources().getString(R.string.vr_install_error_title);
        final String message = context.getResources().getString(R.string.vr_install_error_msg);
        VoiceStoreHelper.showInstallError(context, title, message);
    }
}
