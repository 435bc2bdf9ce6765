/*
 * Runs the pass check as an AsyncTask and reports the result to a PassListener. onSkip fires on
 * the UI thread before the work starts. After it finishes, onCancel fires, followed by onSuccess
 * or onTrial depending on the result.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.model.ServiceResponse;
import com.tortafen.utility.auther.PassListener;

final class HamiPassRegisterTask extends AsyncTask {
    final PassListener listener;
    final Context context;

    HamiPassRegisterTask(PassListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The boolean is autoboxed into the Object result that onPostExecute later casts back to
     * Boolean.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        boolean isRegistered = registerInBackground((String[]) params);
        return isRegistered;
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((Boolean) result);
    }

    /**
     * The listener is notified before any network work begins.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onSkip();
    }

    protected Boolean registerInBackground(String... isTrial) {
        return registerHamiPass();
    }

    /**
     * Returns false without any request when the build or network is ineligible, and also when
     * fetching, parsing or verifying throws. The stored state is updated only after verification
     * completes.
     */
    boolean registerHamiPass() {
        boolean isRegistered = false;
        boolean isGooglePlayLite = HamiPassAuth.isGooglePlayLite(context);
        boolean isMobileDataConnected = HamiPassAuth.isMobileDataConnected(context);
        if (isGooglePlayLite && isMobileDataConnected) {
            DebugLogger.log(HamiPassAuth.debugEnabled, "Cht4GPassAgent", "executeRegisterHamiPassTask()");
            try {
                String hamiPassResult = HamiPassAuth.fetchHamiPassResult();
                ServiceResponse authResult = ServiceResponse.parseResponse(hamiPassResult);
                isRegistered = HamiPassAuth.verifyAuthResult(authResult);
                HamiPassAuth.saveRegisterState(context, isRegistered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DebugLogger.log(HamiPassAuth.debugEnabled, "Cht4GPassAgent", "executeRegisterHamiPassTask() not 3G/4G return");
        }
        return isRegistered;
    }

    /**
     * onCancel always runs first. An ineligible build or a failed check then leads to onTrial,
     * never to onSuccess.
     */
    protected void notifyResult(Boolean isRegistered) {
        super.onPostExecute(isRegistered);
        listener.onCancel();
        if (isRegistered) {
            listener.onSuccess();
        } else {
            listener.onTrial();
        }
    }
}
