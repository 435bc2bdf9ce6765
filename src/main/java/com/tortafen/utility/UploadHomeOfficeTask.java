/*
 * Uploads the home and office locations in one API call off the UI thread, or two blank locations
 * when clearHomeOffice is set. On result code 1 it records the current home/office upload data as
 * the last uploaded snapshot, which isHomeOfficeChanged compares against. Any other code leaves
 * that snapshot unchanged, so the change is still detected later.
 */
package com.tortafen.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.HomeOfficeResult;
import com.tortafen.model.sync.HomeOfficePrefs;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.ui.settings.HomeOfficeLocation;

final class UploadHomeOfficeTask extends AsyncTask<Void, Void, HomeOfficeResult>
{
    final boolean showProgress;
    final Context context;
    final boolean clearHomeOffice;

    /**
     * Only created when showProgress is true; the dismiss check tests showProgress first.
     */
    Dialog progressDialog = null;

    UploadHomeOfficeTask(boolean showProgress, Context ctx, boolean delete) {
        this.showProgress = showProgress;
        this.context = ctx;
        this.clearHomeOffice = delete;
    }

    @Override
    protected void onPreExecute() {
        if(showProgress) {
            progressDialog = AppUtils.createProgressDialog(context, R.string.checking_member_date, R.string.ui_dialog_body_msg_wait, this);
            progressDialog.show();
        }
    }

    @Override
    protected HomeOfficeResult doInBackground(Void... params)
    {
        // 1 and 0 are the home and office codes of getSyncTarget.
        HomeOfficeLocation home = MemberHelper.getSyncTarget(context, 1);
        HomeOfficeLocation office = MemberHelper.getSyncTarget(context, 0);

        // Upload empty locations when deleting.
        if(clearHomeOffice) {
            home = new HomeOfficeLocation();
            office = new HomeOfficeLocation();
        }

        // Home comes first and office second in the array sent with type code 12.
        HomeOfficeLocation[] homeOfficeString = new HomeOfficeLocation[] { home, office };
        ApiRequest request = new ApiRequest("", 12, homeOfficeString);
        return SyncApi.uploadHomeOffice(context, request);
    }

    @Override
    protected void onPostExecute(HomeOfficeResult result) {
        handleUploadResult(result);
    }

    protected void handleUploadResult(HomeOfficeResult result)
    {
        int resultCode = result.getResultCode();
        // Dismissed before the code is checked, so the dialog closes on both success and failure.
        if(showProgress && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        String text;
        switch (resultCode)
        {
            case 1:
                String pocketData = HomeOfficePrefs.getCurrentUploadData(context);
                NaviSettings.setUploadHomeOfficeRawData(context, pocketData);

                text = context.getString(R.string.sync_success);
                text += "(上傳家和公司)";
                break;

            default:
                // Failure state.
                text = context.getString(R.string.sync_error);
                break;
        }
    }
}
