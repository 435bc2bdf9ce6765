/*
 * Progress callbacks for deleting the plan shown in UITripPreview, sharing the preview's
 * progressDialog field with its other callbacks. onStart creates the dialog if needed and shows it
 * as non-cancelable. onFinish shows a success toast and finishes the preview, while onError shows
 * a no-connection toast. Both end callbacks hide the dialog.
 */
package com.tortafen.ui.trip;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.SyncCallback2;

class DeletePlanCallback extends SyncCallback2 {
    final UITripPreview preview;

    DeletePlanCallback(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onStart() {
        // If CopyPlanCallback created the dialog first, it is reused here with its copy title.
        if (preview.progressDialog == null)
            preview.progressDialog = AppUtils.createProgressDialog(preview, R.string.trip_delete_plan, R.string.ui_dialog_body_msg_wait, (AsyncTask) null);

        if (!preview.progressDialog.isShowing()) {
            preview.progressDialog.show();
            preview.progressDialog.setCancelable(false);
            preview.progressDialog.setIndeterminate(false);
        }
    }

    @Override
    public void onFinish() {
        Toast.makeText(preview, R.string.delete_plan_success, Toast.LENGTH_SHORT).show();
        // finish does not destroy the activity at once, so the dismiss that follows still acts on
        // a live dialog.
        preview.finish();

        if (preview.progressDialog.isShowing())
            preview.progressDialog.dismiss();
    }

    @Override
    public void onError() {
        Toast.makeText(preview, R.string.not_connect_internet, Toast.LENGTH_SHORT).show();

        if (preview.progressDialog.isShowing())
            preview.progressDialog.dismiss();
    }
}
