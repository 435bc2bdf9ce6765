/*
 * Sends the NFC id and checksum last captured by NfcLicenseHelper, with the device IMEI, to
 * AuthApi.requestNfcAuth, and reports the outcome to a RegisterCallback. The callback gets
 * onRegisterStart on the UI thread before the request, then exactly one of onRegisterSuccess or
 * onRegisterFail after it.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.NfcRegisterResult;
import com.tortafen.model.request.NfcRegisterRequest;
import com.tortafen.utility.DebugLogger;
import com.tortafen.webapi.AuthApi;

final class NfcRegisterTask extends AsyncTask<String, Void, NfcRegisterResult> {

    final RegisterCallback listener;
    final Context context;

    NfcRegisterTask(RegisterCallback callback, Context context) {
        this.listener = callback;
        this.context = context;
    }

    @Override
    protected NfcRegisterResult doInBackground(String... params) {
        return runRegister(params);
    }

    @Override
    protected void onPostExecute(NfcRegisterResult result) {
        handleRegisterResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onRegisterStart();
    }

    protected NfcRegisterResult runRegister(String... params) {
        return registerNfc();
    }

    NfcRegisterResult registerNfc() {
        String imei = ApiHelper.getImei(context);
        // The static fields are read when the task runs, not when it is created. A tag parsed in
        // between changes what is sent.
        NfcRegisterRequest request = new NfcRegisterRequest("", NfcLicenseHelper.nfcId, NfcLicenseHelper.checksum, imei);
        NfcRegisterResult result = AuthApi.requestNfcAuth(context, request);
        return result;
    }

    protected void handleRegisterResult(NfcRegisterResult result) {
        super.onPostExecute(result);

        // Success needs both output code 1 and result 1. A null result, any other output code, or
        // any other result value such as -3 all count as failure.
        boolean success = result != null && result.getOutputCode() == 1 && result.getResult() == 1;

        if (success) {
            DebugLogger.log(context, NfcLicenseHelper.debugEnabled, "Register NFC success");
            listener.onRegisterSuccess();
        } else {
            DebugLogger.log(context, NfcLicenseHelper.debugEnabled, "Register NFC fail");
            listener.onRegisterFail();
        }
    }
}
