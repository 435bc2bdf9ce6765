/*
 * Runs one tracking upload as an AsyncTask. doInBackground sends the request built from the option
 * name and JSON argument, and onPostExecute handles the result on the UI thread.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.model.InsertNaviKingTrackingResult;
import com.tortafen.model.request.UploadRequest;
import com.tortafen.web.TrackingApi;

final class UploadTask extends AsyncTask<Void, Void, InsertNaviKingTrackingResult> {
    final String option;
    final String argument;
    final Context context;

    UploadTask(String insertString, String arg, Context context) {
        this.option = insertString;
        this.argument = arg;
        this.context = context;
    }

    @Override
    protected InsertNaviKingTrackingResult doInBackground(Void... params) {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(InsertNaviKingTrackingResult result) {
        onUploadResult(result);
    }

    /**
     * Runs on the background thread; params are ignored, and the fields set in the constructor
     * supply the request.
     */
    protected InsertNaviKingTrackingResult sendRequest(Void... params) {
        UploadRequest request = new UploadRequest(option, argument);
        return TrackingApi.insertTracking(context, request);
    }

    protected void onUploadResult(InsertNaviKingTrackingResult insertNaviKingTrackingResult) {
        // Only result code 1 counts as success; a null result is reported as a failure.
        if (insertNaviKingTrackingResult != null
                && insertNaviKingTrackingResult.getResultCode() == 1) {

            DebugLogger.showToast(context,
                    TrackingConfig.trackingEnabled,
                    "Upload success:" + option);
        } else {

            DebugLogger.showToast(context,
                    TrackingConfig.trackingEnabled,
                    "Upload fail:" + option);
        }

        DebugLogger.log(TrackingConfig.trackingEnabled,
                TrackingConfig.trackingTag,
                "option:" + option + "\narg:" + argument);
    }
}
