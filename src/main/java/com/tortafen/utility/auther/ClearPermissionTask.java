/*
 * Re-sends the NFC values stored in GoogleStdMatsuPrefs, with the device IMEI, to
 * AuthApi.requestNfcAuth on a background thread. Back on the UI thread, it clears the stored NFC
 * success flag when the server answers with result -3. doInBackground only delegates to
 * queryAuthResult, and onPostExecute delegates to handleClearResult. So the network call runs off
 * the main thread, and the preference change happens after it.
 * NfcLicenseHelper.checkAndClearPermission starts it.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.NfcRegisterResult;
import com.tortafen.model.request.NfcRegisterRequest;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.GoogleStdMatsuPrefs;
import com.tortafen.webapi.AuthApi;

final class ClearPermissionTask extends AsyncTask<String, Void, NfcRegisterResult> {

    final Context context;

    ClearPermissionTask(Context context) {
        this.context = context;
    }

    @Override
    protected NfcRegisterResult doInBackground(String... params) {
        return runClearCheck(params);
    }

    @Override
    protected void onPostExecute(NfcRegisterResult result) {
        handleClearResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected NfcRegisterResult runClearCheck(String... params) {
        return queryAuthResult();
    }

    NfcRegisterResult queryAuthResult() {
        String imei = ApiHelper.getImei(context);
        String mNfcId = GoogleStdMatsuPrefs.readGoogleStdMatsuValue(context);
        String mSum = GoogleStdMatsuPrefs.getGoogleStdMatsuValue(context);
        // The first request field is always an empty string here, as in NfcRegisterTask.
        NfcRegisterRequest request = new NfcRegisterRequest("", mNfcId, mSum, imei);
        NfcRegisterResult result = AuthApi.requestNfcAuth(context, request);
        return result;
    }

    protected void handleClearResult(NfcRegisterResult result) {
        super.onPostExecute(result);
        boolean isVaildResult = false;

        // Only a non-null result with output code 1 is examined. Any other result, including a
        // failed call, leaves the stored permission untouched.
        if (result != null && result.getOutputCode() == 1) {
            isVaildResult = true;
        }

        if (isVaildResult) {
            DebugLogger.log(context, NfcLicenseHelper.debugEnabled, "result.getResultStatus():" + result.getResult());
            if (result.getResult() == -3) {
                GoogleStdMatsuPrefs.clearGoogleStdMatsuSuccess(context);
                DebugLogger.log(context, NfcLicenseHelper.debugEnabled, "Clear MATSU permission ,getResultStatus"+ result.getResult());
            }
        }
    }
}
