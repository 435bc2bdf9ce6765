/*
 * Progress callbacks for uploading a plan from UITripAttractions, sharing the activity's
 * progressDialog field. onStart creates the dialog if it is missing and shows it as
 * non-cancelable. onFinish and onError both hide the dialog and then call onUploadFinished, so the
 * activity continues the same way whether or not the upload worked.
 */
package com.tortafen.ui.trip;

import android.os.AsyncTask;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.SyncCallback2;

class UploadPlanCallback extends SyncCallback2 {
    final UITripAttractions attractions;

    UploadPlanCallback(UITripAttractions attractions) {
        this.attractions = attractions;
    }

    @Override
    public void onStart() {
        boolean isNull = attractions.progressDialog == null;
        // The dialog is created once, and later uploads reuse it.
        if (isNull)
            attractions.progressDialog = AppUtils.createProgressDialog(attractions, R.string.trip_upload_plan, R.string.ui_dialog_body_msg_wait, (AsyncTask) null);

        boolean isShowing = attractions.progressDialog.isShowing();
        if (!isShowing) {
            attractions.progressDialog.show();
            attractions.progressDialog.setCancelable(false);
            attractions.progressDialog.setIndeterminate(false);
        }
    }

    @Override
    public void onFinish() {
        boolean isShowing = attractions.progressDialog.isShowing();
        if (isShowing)
            attractions.progressDialog.dismiss();

        attractions.onUploadFinished();
    }

    @Override
    public void onError() {
        boolean isShowing = attractions.progressDialog.isShowing();
        if (isShowing)
            attractions.progressDialog.dismiss();

        // An error takes the same path as success, and no message is shown here.
        attractions.onUploadFinished();
    }
}
