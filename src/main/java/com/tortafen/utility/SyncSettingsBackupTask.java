/*
 * Uploads the current settings, built by SyncSettingsHelper.buildSyncRequest with the settingType
 * flag, in one API call off the UI thread. On success code 1 it stores a fresh settings export as
 * the sync baseline, so isSettingsChanged reports no change until settings are edited again. On
 * failure the baseline is left as it was.
 */
package com.tortafen.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.BackupSettingItemResult;
import com.tortafen.model.request.ApiRequest;

final class SyncSettingsBackupTask extends AsyncTask<Void, Void, BackupSettingItemResult>
{
    final boolean showProgress;
    final Context context;
    /**
     * Forwarded unchanged to buildSyncRequest; MemberHelper passes true from syncFavoritesIfNeeded
     * and false from syncChangedSettings.
     */
    final boolean settingType;

    ProgressDialog progressDialog = null;

    SyncSettingsBackupTask(boolean showProgress, Context ctx, boolean settingType) {
        this.showProgress = showProgress;
        this.context = ctx;
        this.settingType = settingType;
    }

    @Override
    protected void onPreExecute() {
        if(showProgress) {
            progressDialog = AppUtils.createProgressDialog(context, R.string.checking_member_date, R.string.ui_dialog_body_msg_wait, this);
            progressDialog.show();
        }
    }

    @Override
    protected BackupSettingItemResult doInBackground(Void... params)
    {
        String[] settingsString = new String[] { SyncSettingsHelper.buildSyncRequest(context, settingType) };
        // Type code 10 with one parameter holding the built request string.
        ApiRequest request = new ApiRequest("", 10, settingsString);
        return SyncApi.syncSettings(context, request);
    }

    @Override
    protected void onPostExecute(BackupSettingItemResult result) {
        handleSettingsResult(result);
    }

    protected void handleSettingsResult(BackupSettingItemResult result)
    {
        int resultCode = result.getResultCode();
        // The dialog is dismissed before the code is checked, so it closes on both outcomes.
        if(showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String text;
        switch (resultCode)
        {
            case 1:
                String exportData = SyncSettingsHelper.exportSettings(context);
                SyncSettingsHelper.storeSyncData(context, exportData);

                text = context.getString(R.string.sync_success) + "(所有設定值下載成功)";
                break;

            default:
                // Failure state.
                text = context.getString(R.string.sync_error);
                break;
        }
    }
}
