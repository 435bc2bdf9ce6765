/*
 * Runs a registration request off the main thread. onPreExecute shows progress. The background
 * step reads the device id and IP address and calls AuthApi.registerQp. onPostExecute hides
 * progress and reports success or failure to the listener according to FourFieldRecord.isValid.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.FourFieldRecord;
import com.tortafen.utility.DebugLog;
import com.tortafen.webapi.AuthApi;

final class RegisterQpTask extends AsyncTask {

    final RegisterListener listener;
    final Context context;

    RegisterQpTask(RegisterListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return register((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((FourFieldRecord) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.showProgress();
    }

    /**
     * The passed ids are ignored; the request uses only this device's own id and address.
     */
    protected FourFieldRecord register(String... ids) {
        return fetchAuthResult();
    }

    /**
     * Runs on the background thread, so the network call to AuthApi stays off the UI thread.
     */
    FourFieldRecord fetchAuthResult() {
        String deviceId = ApiHelper.getImei(context);
        String ip = ApiHelper.getIpAddress();
        DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterQpTask_ip2:" + ip);
        DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterQpTask_deviceId:" + deviceId);
        return AuthApi.registerQp(context, deviceId, ip);
    }

    /**
     * Called from onPostExecute on the main thread, so the listener may update the UI directly.
     * Progress is hidden before either result method runs.
     */
    protected void handleResult(FourFieldRecord result) {
        super.onPostExecute(result);

        listener.hideProgress();

        DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterQpTask_result:" + result.getResult());
        boolean isValidResult = FourFieldRecord.isValid(result);

        if (isValidResult) {
            listener.onRegisterSucceeded(result);
        } else {
            listener.onRegisterFailed();
        }
    }
}
