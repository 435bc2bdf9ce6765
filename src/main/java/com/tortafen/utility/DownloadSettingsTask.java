/*
 * Downloads the member's backed-up settings off the UI thread and, on a success code, restores
 * them into the app and reapplies them. onPreExecute may show a progress dialog, doInBackground
 * makes the API call, and onPostExecute hands the result to handleDownloadResult. That handler
 * records the current settings export as the last synced data, dismisses the dialog and sets the
 * recovery-success flag. Only a failure code shows a toast, so on that path the context must be an
 * Activity.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.BackupSettingItemResult;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.navi.SettingEngine;

import org.json.JSONArray;
import org.json.JSONException;

final class DownloadSettingsTask extends AsyncTask<Void, Void, BackupSettingItemResult> {
    final boolean showProgress;
    final Context context;

    /**
     * Stays null unless showProgress is true; the dismiss check tests showProgress first, so the
     * null is not dereferenced there.
     */
    Dialog progressDialog = null;

    DownloadSettingsTask(boolean showProgress, Context ctx) {
        this.showProgress = showProgress;
        this.context = ctx;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = AppUtils.createProgressDialog(context, R.string.checking_member_date, R.string.ui_dialog_body_msg_wait, this);
            progressDialog.show();
        }
    }

    @Override
    protected BackupSettingItemResult doInBackground(Void... params) {
        String[] emptyString = new String[] {};
        // The request carries an empty string and an empty parameter array; only the numeric type
        // code is set.
        ApiRequest request = new ApiRequest("", 11, emptyString);
        return SyncApi.downloadSettings(context, request);
    }

    @Override
    protected void onPostExecute(BackupSettingItemResult result) {
        handleDownloadResult(result);
    }

    protected void handleDownloadResult(BackupSettingItemResult result) {
        // The export is stored before the result code is checked, so it is written on failure too;
        // on success restoreSettings may store a fresh export again after restoring.
        String exportData = SyncSettingsHelper.exportSettings(context);
        SyncSettingsHelper.storeSyncData(context, exportData);

        if (showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Only code 1 is treated as success; every other value, including unknown codes, takes the
        // failure path.
        int resultCode = result.getResultCode();
        String text;

        switch (resultCode)
        {
            case 1:
                restoreSettings(result);
                NaviSettings.setRecoverySettingsSuccess(context, true);

                text = context.getString(R.string.sync_success);
                text += "(下載設定值)";
                break;

            default:
                NaviSettings.setRecoverySettingsSuccess(context, false);
                text = context.getString(R.string.sync_error);
                // Only failures are reported to the user.
                AppUtils.showToast((Activity) context, text);
                break;
        }
    }

    void restoreSettings(BackupSettingItemResult result)
    {
        try {
            JSONArray outputArray = result.getOutputArray();
            // restoreSettings reports whether anything was restored; only then is the new export
            // stored as the sync baseline and applyAllSettings called, so a false return leaves
            // both alone.
            boolean restored = SyncSettingsHelper.restoreSettings(context, outputArray);

            if (restored)
            {
                String syncCode = SyncSettingsHelper.exportSettings(context);
                SyncSettingsHelper.storeSyncData(context, syncCode);
                SettingEngine.applyAllSettings(context, false);
            }

        } catch (JSONException e) {
            // A malformed output array is only logged; the caller still sets the recovery flag to
            // true afterwards because the exception does not propagate.
            e.printStackTrace();
        }
    }
}
