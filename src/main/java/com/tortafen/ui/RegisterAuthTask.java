/*
 * Runs the phone-number authorization off the UI thread for the register reminder screen.
 * onPreExecute shows a non-cancelable progress dialog and counts a failure in RegisterChecker
 * before any request is sent. doInBackground sends one or two AuthRequests through
 * CouponContentApi and lets the screen verify each reply. onPostExecute dismisses the dialog and
 * decides the outcome from the stored official registration state rather than from the returned
 * code; that code only picks the error message.
 */
package com.tortafen.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.SimpleResult;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.utility.auther.OfficialRegistrationChecker;
import com.tortafen.utility.auther.RegisterChecker;
import com.tortafen.api.CouponContentApi;

class RegisterAuthTask extends AsyncTask<Object, Object, String> {
    /**
     * Created lazily in showProgress, which onPreExecute calls on the UI thread, so it is set by
     * the time onPostExecute dismisses it.
     */
    ProgressDialog progressDialog;

    final UIRegisterRemind remind;
    String phoneNumber;
    String verifyCode;

    public RegisterAuthTask(final UIRegisterRemind r, String number, String code) {
        super();
        remind = r;
        phoneNumber = number;
        verifyCode = code;
    }

    @Override
    protected String doInBackground(Object... params) {
        boolean bHasFilterKey = ApiHelper.hasFilterKey(remind);
        String phoneNumberFilterKey[] = ApiHelper.getFilterKeys(remind);
        String strResultCode;

        // Both filter keys must be present. The first key is tried, and the second is sent only
        // when the screen rejects the first reply; the returned code comes from whichever request
        // was sent last.
        if (bHasFilterKey && phoneNumberFilterKey[0] != null && phoneNumberFilterKey[1] != null) {
            AuthRequest preset = new AuthRequest(
                    phoneNumber,
                    phoneNumberFilterKey[0]);

            SimpleResult preResult = CouponContentApi.sendAuthRequest(remind, preset);
            if (remind.verifyAuthNumber(phoneNumberFilterKey[0], phoneNumber, preResult, verifyCode)) {
                strResultCode = preResult.getResult();
            } else {
                AuthRequest official = new AuthRequest(
                        phoneNumber,
                        phoneNumberFilterKey[1]);

                SimpleResult officiallResult = CouponContentApi.sendAuthRequest(remind,
                        official);

                remind.verifyAuthNumber(phoneNumberFilterKey[1], phoneNumber, officiallResult,
                        verifyCode);
                strResultCode = officiallResult.getResult();
            }
        } else {
            // Without filter keys, a single request is sent using the serial number from ApiHelper
            // as its key.
            String get_serial = ApiHelper.getSerialNumber(remind);
            AuthRequest preset = new AuthRequest(phoneNumber, get_serial);
            SimpleResult presetResult = CouponContentApi.sendAuthRequest(remind, preset);

            remind.verifyAuthNumber(get_serial, phoneNumber, presetResult, verifyCode);
            strResultCode = presetResult.getResult();
        }
        return strResultCode;
    }

    @Override
    protected void onPostExecute(String authResult) {
        super.onPostExecute(authResult);
        progressDialog.dismiss();
        if (OfficialRegistrationChecker.isOfficialRegistered(remind)) {
            remind.openDeclare();
        } else {
            remind.showErrorFor(authResult);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgress();
        // Counted before the request runs, so every started attempt is counted whether or not it
        // later succeeds.
        RegisterChecker.incrementFailureCount();
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(remind);
            progressDialog.setMessage(remind.getString(R.string.progress_dialog_authing));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}
