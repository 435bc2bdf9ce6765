/*
 * Asks the auth server off the main thread whether the stored registration is still valid, then
 * acts on the answer. doInBackground sends the stored auth key and IMEI through
 * AuthApi.checkRegisterStatus. onPostExecute verifies the returned record against the stored key.
 * It then saves fresh times, or clears the registration and notifies the AuthCallback.
 */
package com.tortafen.utility.auther;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.ThreeFieldRecord;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.GoogleStdQpStatus;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.webapi.AuthApi;

final class RegisterCheckTask extends AsyncTask<Void, Void, ThreeFieldRecord> {
    final AuthCallback listener;
    final Context context;

    RegisterCheckTask(Context ctx, AuthCallback listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    protected ThreeFieldRecord doInBackground(Void... params) {
        return queryRegisterStatus(params);
    }

    @Override
    protected void onPostExecute(ThreeFieldRecord result) {
        handleRegisterStatus(result);
    }

    protected ThreeFieldRecord queryRegisterStatus(Void... params) {
        String authKey = AuthHelper.getAuthKey(context);
        String imei = ApiHelper.getImei(context);
        return AuthApi.checkRegisterStatus(context, authKey, imei);
    }

    protected void handleRegisterStatus(ThreeFieldRecord result) {
        super.onPostExecute(result);

        // An unsuccessful query is only logged: stored data stays and the listener is not called.
        if (LoginCodeResult.isSuccessful(result)) {
            DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess");

            if (result.verify(AuthHelper.getAuthKey(context))) {
                DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess::avaliabe");
                int remaindDay = AuthHelper.getRemainDays(context);
                // With days left, the record's second and third fields replace the stored times
                // and the listener is not called.
                if (remaindDay > 0) {
                    DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess::remainds >0");
                    RegisterPermissionChecker.saveQpData(context, result);
                } else {
                    // No days left clears the stored data and still reports onSuccess; listener
                    // must be non-null on this path and the next.
                    clearRegisterData(context);
                    listener.onSuccess();
                }

                DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess::remaindDay:"
                        + remaindDay);

            } else {
                // A record that fails verification clears the registration and reports onFailure.
                clearRegisterData(context);
                listener.onFailure();

                DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess::qp unabalibe");
            }
        } else {
            DebugLog.log(RegisterPermissionChecker.TAG, "executeRegisterCheckingTask::isCheckRegisgerSuccess::false");
        }
    }

    /**
     * Clearing the QP success flag makes a later checkRegisterPermission call return before
     * starting a task.
     */
    void clearRegisterData(Context context) {
        RegisterPrefs.clearRegisterInfo(context);
        GoogleStdQpStatus.clearGoogleStdQpSuccess(context);
    }
}
