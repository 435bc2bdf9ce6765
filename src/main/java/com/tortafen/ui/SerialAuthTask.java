/*
 * The network call and the check run on a background thread, and the outcome reaches the UI thread
 * in onPostExecute. The registration info is written only when verification succeeds, so a failed
 * attempt leaves the stored info as it was.
 */
package com.tortafen.ui;

import android.os.AsyncTask;

import com.tortafen.api.CouponContentApi;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.SimpleResult;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.utility.OfficialRegisterPrefs;
import com.tortafen.utility.auther.AuthException;
import com.tortafen.utility.auther.AuthKeyVerifier2;

/**
 * Sends the serial with the device IMEI to the auth server and checks the verify code it returns
 * against the serial. A code that verifies is stored with the serial and opens the declaration;
 * anything else shows the register failure.
 */
class SerialAuthTask extends AsyncTask<Void, Void, Boolean> {

    final UIRegisterRemind remind;
    final String serial;

    SerialAuthTask(UIRegisterRemind remind, String serial) {
        this.remind = remind;
        this.serial = serial;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String imei = ApiHelper.getImei(remind);
        SimpleResult result = CouponContentApi.sendAuthRequest(remind, new AuthRequest(serial, imei));
        // A null response leaves the verify code null, and that null is still passed to the
        // verifier.
        String verifyCode = result != null ? result.getResult() : null;

        boolean verified = false;
        // An AuthException counts as not verified rather than ending the task.
        try {
            verified = AuthKeyVerifier2.verifyAuth(imei, serial, verifyCode);
        } catch (AuthException e) {
            e.printStackTrace();
        }

        if (verified) {
            OfficialRegisterPrefs.setOfficialRegisterInfo(remind, imei, serial, verifyCode);
        }
        return verified;
    }

    @Override
    protected void onPostExecute(Boolean verified) {
        // doInBackground returns a boxed primitive, so the value is never null and unboxing here
        // cannot throw.
        if (verified) {
            remind.goToDeclare();
        } else {
            remind.showRegisterFailed();
        }
    }
}
