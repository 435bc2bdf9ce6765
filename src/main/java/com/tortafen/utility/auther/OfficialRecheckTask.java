/*
 * In the background, sends the stored serial, expanded to its eight-character form with check
 * letters, and the stored IMEI to OfficialAuthApi.recheckSerial. On the UI thread it then updates
 * RegistrationPrefs from the reply. The IMEI and serial are captured once in the constructor, so
 * later preference changes do not affect a task that already exists.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.model.webdata.response.SerialRecheckResponse;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.RegistrationPrefs;
import com.tortafen.webapi.OfficialAuthApi;

final class OfficialRecheckTask extends AsyncTask<Object, Void, SerialRecheckResponse> {

    final Context context;
    
    String imei;
    String serialNumber;

    OfficialRecheckTask(Context context) {
        this.context = context;
        imei = RegistrationPrefs.getImei(context);
        // addCheckChars returns the stored value unchanged unless it is exactly six characters
        // long.
        serialNumber = AuthKeyVerifier.addCheckChars(RegistrationPrefs.getAuthNumber(context));
    }

    @Override
    protected SerialRecheckResponse doInBackground(Object... params) {
        return runRecheckRequest(params);
    }

    @Override
    protected void onPostExecute(SerialRecheckResponse result) {
        handleRecheckResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected SerialRecheckResponse runRecheckRequest(Object... params) {
        return OfficialAuthApi.recheckSerial(context, serialNumber, imei);
    }

    protected void handleRecheckResult(SerialRecheckResponse result) {
        super.onPostExecute(result);
        recheckSerialNumber(result);
    }

    void recheckSerialNumber(SerialRecheckResponse result) {
        if (result != null) {
            if (result.getOutputCode() == 1) {
                // Result code "4" overwrites the stored IMEI, auth and verify values and the web
                // service credentials with empty strings.
                if (result.getResultCode() != null && result.getResultCode().equals("4")) {
                    unRegisterOfficial();
                }

                if (result.getResultCode()  != null) {
                    boolean isRegister =
                            AuthKeyVerifier.verifyAuthKey(imei, RegistrationPrefs.getAuthNumber(context), result.getResultCode());
                    RegistrationPrefs.setCheckLicenseCopyright(context, isRegister);
                }
            }
        }

        // Logged in every case, including a null response.
        DebugLogger.log(OfficialCopyRight.debugMode, "OfficialN5", "recheckSerialNumer()\nimei: " + imei + "\nserialNumber: " + serialNumber + "\nresult:" + (result != null ? result.getResultCode() : null));
    }

    
    void unRegisterOfficial() {
        DebugLogger.log(OfficialCopyRight.debugMode, "OfficialN5", "unRegister Official N5 info");
        RegistrationPrefs.setImeiAuthVerify(context, "", "", "");
        RegistrationPrefs.setWsCredentials(context, "", "", "");
    }
}
