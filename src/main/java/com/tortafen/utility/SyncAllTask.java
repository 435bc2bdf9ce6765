/*
 * Runs a full member sync: one API call returns settings, home/office data, favorites and plans,
 * and a success code writes them all back locally. The handler first records the current settings
 * and home/office exports as the last-uploaded baselines. It then either applies the downloaded
 * data, or marks both recoveries failed and opens the screen for fromWhere. Favorites go through
 * FavoriteManager.resolveSyncType to choose download, upload or a user prompt, and
 * SyncDialogHelper handles navigation after that. A toast reports the outcome only when a progress
 * dialog was used.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.BackupSettingValueResult;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.model.sync.HomeOfficePrefs;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.navi.SettingEngine;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SyncAllTask extends AsyncTask<Void, Void, BackupSettingValueResult>
{
    final boolean showProgress;
    final Context context;
    final int fromWhere;

    /**
     * Null unless showProgress is true; dismissal is guarded by the same flag.
     */
    ProgressDialog progressDialog = null;

    SyncAllTask(boolean showProgress, Context ctx, int fromWhere) {
        this.showProgress = showProgress;
        this.context = ctx;
        this.fromWhere = fromWhere;
    }

    @Override
    protected void onPreExecute() {
        if(showProgress) {
            progressDialog = AppUtils.createProgressDialog(context, R.string.checking_member_date, R.string.ui_dialog_body_msg_wait, this);
            progressDialog.show();
        }
    }

    @Override
    protected BackupSettingValueResult doInBackground(Void... params)
    {
        // One empty-string parameter is sent with type code 14.
        String[] naviKingConfig = new String[] { "" };
        ApiRequest request = new ApiRequest("", 14, naviKingConfig);
        return SyncApi.syncAll(context, request);
    }

    @Override
    protected void onPostExecute(BackupSettingValueResult result) {
        handleSyncResult(result);
    }

    protected void handleSyncResult(BackupSettingValueResult result)
    {
        int resultCode = result.getResultCode();

        // Mark the current settings and home & office data as uploaded.
        String exportData = SyncSettingsHelper.exportSettings(context);
        // Because the baselines are written before the code is checked, isSettingsChanged and
        // isHomeOfficeChanged report no change after this call even when the sync fails.
        SyncSettingsHelper.storeSyncData(context, exportData);
        NaviSettings.setUploadHomeOfficeRawData(context, HomeOfficePrefs.getCurrentUploadData(context));

        if(showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String text;
        switch (resultCode)
        {
            case 1:
                applySyncData(result);
                text = context.getString(R.string.sync_all_success);
                break;

            default:
                // On failure the screen for fromWhere opens before the recovery flags are cleared.
                MemberHelper.openScreen(context, fromWhere);

                // Failure state.
                NaviSettings.setRecoverySettingsSuccess(context, false);
                NaviSettings.setRecoveryHomeOfficeSuccess(context, false);
                text = context.getString(R.string.sync_all_error);
                break;
        }

        if (showProgress) {
            // Only visible syncs toast, and this cast requires the context to be an Activity.
            Toast.makeText((Activity) context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies <code>BackupSettingValueResult</code> to settings, home &amp; office, favorites and plans.
     * @param result
     */
    void applySyncData(BackupSettingValueResult result)
    {
        // The recovery flags are set to true before parsing, so they stay true even if a
        // JSONException stops the steps below.
        NaviSettings.setRecoverySettingsSuccess(context, true);
        NaviSettings.setRecoveryHomeOfficeSuccess(context, true);

        try
        {
            // A JSONException thrown while reading a later field skips every remaining step; for
            // example a bad favorites payload leaves the plans unsaved.
            saveSettings(context, result.getNaviKingOptionDownload());
            HomeOfficePrefs.setHomeOfficeArray(context, result.getNaviKingOptionHacDownload());

            applyMemberRecord(new FavSyncInfo(result.getLastFavorites()));
            saveFavorites(result.getPlanList());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    void saveFavorites(JSONArray array) {
        // Saves the plan list: each JSON object is extracted and written through PlanSyncUtils,
        // which needs an Activity.
        ArrayList<JSONObject> list = PlanSyncUtils.parseJsonObjects(array);
        PlanSyncUtils.savePlanList((Activity) context, list);
    }

    void saveSettings(Context ctx, JSONArray array) {
        try {
            // Only a successful restore stores the new export as the baseline and reapplies all
            // settings; a JSON error is logged and nothing else happens.
            boolean restoreSettings = SyncSettingsHelper.restoreSettings(ctx, array);
            if (restoreSettings) {
                String syncCode = SyncSettingsHelper.exportSettings(ctx);
                SyncSettingsHelper.storeSyncData(ctx, syncCode);
                SettingEngine.applyAllSettings(ctx, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void applyMemberRecord(FavSyncInfo localFavInfo)
    {
        // Situations 0 and 2 download server favorites using the server update time, 1 uploads
        // local favorites, 3 asks the user through a dialog that also handles navigation, and any
        // other value only navigates.
        int syncSituation = FavoriteManager.resolveSyncType(context, localFavInfo);

        switch (syncSituation)
        {
            case 0:
            case 2:
                FavoriteTaskLauncher.startDownloadTask(context, false, fromWhere, localFavInfo.getServerUpdateTime());
                SyncDialogHelper.navigateAfterSync(context, fromWhere);
                break;

            case 1:
                FavoriteTaskLauncher.startUploadTask(context, false);
                SyncDialogHelper.navigateAfterSync(context, fromWhere);
                break;

            case 3:
                SyncDialogHelper.showSyncDialog(context, localFavInfo, fromWhere);
                break;

            default:
                SyncDialogHelper.navigateAfterSync(context, fromWhere);
                break;
        }
    }
}
