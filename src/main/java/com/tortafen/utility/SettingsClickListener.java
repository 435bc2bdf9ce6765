/*
 * Opens the system settings screen through the android.settings.SETTINGS action, then cancels the
 * dialog so any OnCancelListener runs; used by the no-network dialog.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener {

    final Context context;
    SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent("android.settings.SETTINGS"));
        dialog.cancel();
    }
}
