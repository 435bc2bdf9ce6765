/*
 * Progress callbacks for copying a plan from UITripPreview, using the preview's progressDialog
 * field. onStart creates the dialog on first use and shows it as non-cancelable. onFinish tells
 * the preview the copy is done, and onError shows a no-connection toast; both then hide the
 * dialog.
 */
package com.tortafen.ui.trip;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.SyncCallback2;

class CopyPlanCallback extends SyncCallback2 {
    final UITripPreview preview;

    CopyPlanCallback(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onStart() {
        // The field is shared with DeletePlanCallback, so a dialog first made by that callback is
        // reused here and keeps its delete title.
        if (preview.progressDialog == null)
            preview.progressDialog = AppUtils.createProgressDialog(preview, R.string.trip_copy_plan, R.string.ui_dialog_body_msg_wait, (AsyncTask) null);

        // The check stops the dialog from being shown a second time if onStart runs while it is
        // already visible.
        if (!preview.progressDialog.isShowing()) {
            preview.progressDialog.show();
            preview.progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onFinish() {
        // onPlanCopied runs before the dismiss, so the dialog is still up while it works.
        preview.onPlanCopied();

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
