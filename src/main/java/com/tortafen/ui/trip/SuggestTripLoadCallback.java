/*
 * Progress callbacks for loading suggested trips into SuggestTripFragment, sharing the fragment's
 * progressDialog field. onStart creates the dialog once as non-cancelable and shows it. onFinish
 * clears the stored re-download id and redraws the list, while onError shows the need-network
 * panel. Both end callbacks hide the dialog.
 */
package com.tortafen.ui.trip;

import android.os.AsyncTask;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.SyncCallback2;
import com.tortafen.utility.TripPreferences;

class SuggestTripLoadCallback extends SyncCallback2 {
    final SuggestTripFragment fragment;

    SuggestTripLoadCallback(SuggestTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        boolean isNull = fragment.progressDialog == null;
        if (isNull) {
            fragment.progressDialog = AppUtils.createProgressDialog(fragment.getActivity(), R.string.trip_downloading, R.string.ui_dialog_body_msg_wait, (AsyncTask) null);
            fragment.progressDialog.setCancelable(false);
        }

        boolean isShowing = fragment.progressDialog.isShowing();
        if (!isShowing) {
            fragment.progressDialog.show();
            fragment.progressDialog.setIndeterminate(false);
        }
    }

    @Override
    public void onFinish() {
        // The load can end after the fragment has left its activity; in that case nothing is
        // touched and the dialog is left as it is.
        if (fragment.getActivity() != null) {
            // An empty re-download id is stored before showTripsOrEmpty reads the database.
            TripPreferences.setSuggestRedownloadPlanId(fragment.getActivity(), "");
            fragment.showTripsOrEmpty();

            boolean isShowing = fragment.progressDialog.isShowing();
            if (isShowing)
                fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        // 143 selects the need-network panel.
        fragment.showPanel(143);
        boolean isShowing = fragment.progressDialog.isShowing();
        if (isShowing)
            fragment.progressDialog.dismiss();
    }
}
