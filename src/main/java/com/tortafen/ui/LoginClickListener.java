/*
 * Dialog button that opens the login screen with the intent from
 * UILoginMain.createLoginIntent(activity, 15); the download activity is not finished.
 */
package com.tortafen.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.ui.login.UILoginMain;

class LoginClickListener implements DialogInterface.OnClickListener {
    final UIDBDownloadActivity activity;
    LoginClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = UILoginMain.createLoginIntent(activity, 15);
        activity.startActivity(intent);
    }
}
