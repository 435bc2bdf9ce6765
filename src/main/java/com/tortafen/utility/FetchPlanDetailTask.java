/*
 * Downloads full details for a set of plan ids and writes each returned plan's raw JSON into the
 * local database. The request runs on a worker thread. On the main thread a result code of 1 leads
 * to saveDetailPlans, and any other code calls onError. The listener may be null; every call to it
 * is guarded.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.TripPlanListResult;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

import org.json.JSONObject;

final class FetchPlanDetailTask extends AsyncTask<Void, Void, TripPlanListResult> {

    final SyncCallback2 listener;
    final String[] planIds;
    final Context appContext;


    FetchPlanDetailTask(SyncCallback2 listener, String[] planIds, Context context) {
        this.listener = listener;
        this.planIds = planIds;
        this.appContext = context;
    }


    @Override protected void onPreExecute() {
        if (listener != null) listener.onStart();

        DebugLog.log("TripManager", "getPlanDetail() start");
    }


    @Override protected TripPlanListResult doInBackground(Void... voids) {
        return fetchPlanDetail(voids);
    }


    protected TripPlanListResult fetchPlanDetail(Void... voids) {
        ApiRequest request = new ApiRequest("", 1, planIds);
        return ApiClient.getPlanDetails(this.appContext, request);
    }


    @Override protected void onPostExecute(TripPlanListResult result) {
        onDetailResult(result);
    }


    protected void onDetailResult(TripPlanListResult result) {
        // A null result only logs and returns, so the listener gets neither onFinish nor onError
        // in that case.
        boolean nullJson = result == null || result.equals("[]");
        if (nullJson) {
            DebugLog.log("TripManager", "getPlanDetail is null");
            return;
        }

        int resultCode = result.getResultCode();
        DebugLog.log("TripManager", "getPlanDetail() resultCode:" + resultCode);

        switch (resultCode) {
            case 1:
                saveDetailPlans(result);
                break;

            default:
                if (listener != null) listener.onError();
                break;
        }
    }


    void saveDetailPlans(TripPlanListResult result) {

        ArrayList<JSONObject> planDetails = result.getPlans();
        ArrayList<String> planIds = new ArrayList<>();
        ArrayList<String> planRawJson = new ArrayList<String>();

        // Each id is parsed from the returned object itself rather than taken from the requested
        // planIds, and it is added at the same index as its raw JSON, so the two lists stay paired
        // for updatePlanDetails.
        for (JSONObject rawData : planDetails) {
            planIds.add(new TravelPlan(rawData).planId);
            planRawJson.add(rawData.toString());
        }

        TripDatabase.updatePlanDetails(this.appContext, planIds, planRawJson, 0, false);

        // onFinish fires only after the details are written; failure codes reach onError in
        // onDetailResult instead.
        if (listener != null) listener.onFinish();
    }
}
