/*
 * Fetches member home and company data from the server on a background thread, showing a progress
 * dialog if asked. onPostExecute closes the dialog, stores the returned data through
 * HomeOfficePrefs only when the status is 1, and records success or failure in NaviSettings.
 */
package com.tortafen.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.hami.std.R;
import com.tortafen.model.SyncResult;
import com.tortafen.model.sync.HomeOfficePrefs;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.api.SyncApi;

/**
 * AsyncTask that fetches member data (home and company) from the server.
 */
final class MemberSyncTask extends AsyncTask<Void, Void, SyncResult> {

    final boolean showProgress;
    final Context context;
    /**
     * Created only when showProgress is true, so it stays null otherwise; onPostExecute touches it
     * only under the same condition.
     */
    Dialog progressDialog = null;

    MemberSyncTask(boolean showProgress, Context context) {
        this.showProgress = showProgress;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progressDialog = AppUtils.createProgressDialog(
                    context,
                    R.string.checking_member_date,
                    R.string.ui_dialog_body_msg_wait,
                    this);
            progressDialog.show();
        }
    }

    protected SyncResult doInBackground(Void... params) {
        // 向伺服器取得會員資料 / Fetch member data from server
        String uuid = "";
        String[] keys = new String[0];
        // Request with an empty uuid, code 13 and no keys.
        ApiRequest request = new ApiRequest(uuid, 13, keys);
        return SyncApi.requestMemberData(context, request);
    }

    protected void onPostExecute(SyncResult result) {
        // The result must not be null, or this line throws.
        int status = result.getStatus();

        // 關閉 ProgressDialog / Dismiss progress dialog
        if (showProgress) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Writes the stored home and office array back before the status is checked, so a failed
        // sync leaves the stored data as it was.
        HomeOfficePrefs.setHomeOfficeArray(context, HomeOfficePrefs.getHomeOfficeArray(context));

        String message;

        // Status 1 counts as success; any other status records failure in NaviSettings.
        switch (status) {
            case 1:
                // 成功下載並更新 HOME 和公司地址
                HomeOfficePrefs.setHomeOfficeArray(context, result.getData());
                message = context.getString(R.string.sync_success) + "(\u4e0b\u8f09\u5bb6\u548c\u516c\u53f8)";
                NaviSettings.setRecoveryHomeOfficeSuccess(context, true);
                break;
            default:
                NaviSettings.setRecoveryHomeOfficeSuccess(context, false);
                message = context.getString(R.string.sync_error);
                break;
        }
    }
}
