/*
 * Listener for the positive button of the dialog from AppUtils.createGpsDialog; a click opens the
 * system location settings for the stored activity.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

import com.tortafen.ui.BaseActivity;

final class OpenLocationSettingsClick implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    OpenLocationSettingsClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openLocationSettings( activity );
    }
}
