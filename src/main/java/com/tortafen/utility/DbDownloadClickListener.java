/*
 * On click, deletes the navigation engine path reported by DataDirectoryHelper2 and then opens the
 * database download screen. The intent comes from Dialogs.createDbDownloadIntent, which clears the
 * current task, so the held Activity must still be valid when the button is pressed.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.api.utility.FileUtils;

final class DbDownloadClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    DbDownloadClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // 清除導航引擎路徑後開啟下載
        FileUtils.delete(DataDirectoryHelper2.getNaviEnginePath(activity));
        Intent i = Dialogs.createDbDownloadIntent(activity);
        activity.startActivity(i);
    }
}
