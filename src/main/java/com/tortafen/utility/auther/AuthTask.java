/*
 * Runs one authentication round trip on a background thread. onPreExecute shows an optional
 * progress dialog and counts the attempt. doInBackground picks a request by the app's version type
 * and sends it with the device IMEI. onPostExecute stores the returned server and expiry times
 * encrypted, then reports through SyncCallback. Success needs output code 1 and a three-field
 * response. Any other output code calls onFailure and shows a no-connection toast, while code 1
 * with a malformed response only calls onFailure.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.api.device.DeviceHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.RegisterTimePrefs;
import com.tortafen.utility.SyncCallback;
import com.tortafen.utility.crypto.CodeCipher;
import com.tortafen.webapi.AuthApi;
import com.tortafen.webapi.MarketAuthApi;

public class AuthTask extends AsyncTask<Object, Void, LoginCodeResult> {

    ProgressDialog progressDialog;
    Context context;
    boolean showProgress;
    SyncCallback listener;

    /**
     * Positions 1 and 2 of the split response, holding the server time and the expiry time.
     */
    int fieldIndex = AuthCodes.keyIndex;
    int valueIndex = AuthCodes.valueIndex;

    public AuthTask(Context context, SyncCallback listener, boolean showProgressDialog) {
        this.context = context;
        this.listener = listener;
        showProgress = showProgressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
        // Only version type 0 counts toward RegisterChecker's retry limit.
        countFailure();
    }

    @Override
    protected LoginCodeResult doInBackground(Object... params) {
        return authenticate(params);
    }

    @Override
    protected void onPostExecute(LoginCodeResult authResult) {
        handleResult(authResult);
    }

    protected void showProgressDialog() {
        if (showProgress) {
            // Built once per task and reused if shown again; setCancelable(false) keeps the user
            // from dismissing it while the request runs.
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(
                        context,
                        R.string.dlg_title_register,
                        R.string.progress_dialog_authing,
                        this
                );
            }

            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    protected LoginCodeResult authenticate(Object... authType) {
        String imei = ApiHelper.getImei(context);
        return dispatchRequest(AppVersionInfo.getVersionType(context), new String[]{imei});
    }

    /**
     * Chooses the endpoint by version type. 20, 120 and 220 go to AuthApi register, update and
     * check. 1000 and 1005 go to market auth, and 1002 and 1013 to market update and check. Any
     * other value goes to the plain auth call.
     */
    LoginCodeResult dispatchRequest(int app, String[] params) {
        switch (app) {
            case 20:
                return requestRegister(params);

            case 120:
                return requestUpdate(params);

            case 220:
                return requestCheck(params);

            case 1000:
            case 1005:
                // These two types send the IMEI and the market id instead of the IMEI-only params.
                return requestMarketAuth(buildRequestParams(context));

            case 1002:
                return requestMarketUpdate(params);

            case 1013:
                return requestMarketCheck(params);

            default:
                return requestAuth(params);
        }
    }


    void countFailure() {
        if (AppVersionInfo.getVersionType(context) == 0)
            RegisterChecker.incrementFailureCount();
    }

    String[] buildRequestParams(Context context) {
        String imei = ApiHelper.getImei(context);
        String marketId = DeviceHelper.getMarketId(context);

        return new String[]{imei, marketId};
    }

    protected void handleResult(LoginCodeResult authResult) {
        super.onPostExecute(authResult);
        // progressDialog is only created when showProgress is true, so the same flag guards
        // dismiss.
        if (showProgress)
            progressDialog.dismiss();

        // authResult must be non-null, because its output code is read with no check.
        switch (authResult.getOutputCode()) {
            case 1:
                saveResponse(context, authResult.getResult());
                break;
            default:
                if (listener != null)
                    listener.onFailure();
                // Requires the task's context to be an Activity because of this cast.
                AppUtils.showToastResource((Activity) context, R.string.not_connect_internet);
                break;
        }
    }

    /**
     * Each request method wraps the params with an empty first argument and its own fixed
     * request-type code, then returns the matching web API's result.
     */
    LoginCodeResult requestAuth(String[] param) {
        AuthRequest req = new AuthRequest("", 4, param);
        return AuthApi.requestAuth(context, req);
    }

    LoginCodeResult requestUpdate(String[] param) {
        AuthRequest req = new AuthRequest("", 5, param);
        return AuthApi.requestUpdate(context, req);
    }

    LoginCodeResult requestRegister(String[] param) {
        AuthRequest req = new AuthRequest("", 0, param);
        return AuthApi.requestRegister(context, req);
    }

    LoginCodeResult requestCheck(String[] param) {
        AuthRequest req = new AuthRequest("", 6, param);
        return AuthApi.requestCheck(context, req);
    }

    LoginCodeResult requestMarketAuth(String[] param) {
        AuthRequest req = new AuthRequest("", 7, param);
        return MarketAuthApi.requestAuth(context, req);
    }

    LoginCodeResult requestMarketUpdate(String[] param) {
        AuthRequest req = new AuthRequest("", 8, param);
        return MarketAuthApi.requestUpdate(context, req);
    }

    LoginCodeResult requestMarketCheck(String[] param) {
        AuthRequest req = new AuthRequest("", 9, param);
        return MarketAuthApi.requestCheck(context, req);
    }

    private boolean isValidResponse(String response) {
        if (response == null)
            return false;

        // String.split drops trailing empty strings, so "x,1," gives two parts and is rejected.
        // Anything other than exactly three parts fails too.
        String[] sp = response.split(",");
        return (sp != null && sp.length == AuthCodes.fieldCount);
    }

    private void saveResponse(Context context, String response) {
        if (isValidResponse(response)) {
            String keys[] = response.split(",");

            // For "ok,123,456" this stores encrypted "123" as server time and encrypted "456" as
            // expiry time.
            RegisterTimePrefs.setRegisterServerTime(
                    context,
                    CodeCipher.encrypt(keys[fieldIndex]));

            RegisterTimePrefs.setRegisterExpiredTime(
                    context,
                    CodeCipher.encrypt(keys[valueIndex]));

            if (listener != null)
                listener.onSuccess();
        } else if (listener != null) {
            listener.onFailure();

            DebugLogger.writeLog(this.context, true, "resultMsg:" + response);
        }
    }
}
