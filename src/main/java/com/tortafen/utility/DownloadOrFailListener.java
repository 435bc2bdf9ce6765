/*
 * Download button of the database-not-downloaded dialog. With a network connection it opens the
 * download screen in a cleared task; otherwise it shows a connection-failure message and finishes
 * the held activity.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;

final class DownloadOrFailListener implements DialogInterface.OnClickListener {

    final Activity activity;
    DownloadOrFailListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (AppUtils.isNetworkConnected(activity)) {
            Intent i = Dialogs.createDbDownloadIntent(activity);
            activity.startActivity(i);
        } else {
            ApiHelper.showMessage(activity, R.string.ui_download_connect_fail);
            activity.finish();
        }
    }
}
