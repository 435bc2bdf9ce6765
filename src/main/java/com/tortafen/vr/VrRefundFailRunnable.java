/*
 * Handles a failed refund check the same way as an install error: logs it through DebugLogger,
 * clears the stored purchase-VR-bought flag, and shows the install-error dialog with the same
 * title and message resources.
 */
package com.tortafen.vr;

import android.content.Context;

import com.tortafen.hami.std.R;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.NaviSettings;

final class VrRefundFailRunnable implements Runnable {
    final Context context;

    VrRefundFailRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DebugLogger.log(VoiceStoreHelper.debugMode, "VrRestoreHelper", "Check Refund - Fail Runnable");
        NaviSettings.setPurchaseVrBought(context, false);
        final String title = context.getResources().getString(R.string.vr_install_error_title);
        final String message = context.getResources().getString(R.string.vr_install_error_msg);
        VoiceStoreHelper.showInstallError(context, title, message);
    }
}
