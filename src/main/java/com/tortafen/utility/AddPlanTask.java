/*
 * Copies a server-side plan for the current member, then stores the copy locally and downloads its
 * details. On a worker thread the task sends the copy request with the source plan id, and on the
 * main thread it checks the result code. On success it loads the source plan's local summary,
 * re-keys it to the id the server returned, and saves it as the copy. It then hands the new id to
 * PlanTaskLauncher.fetchPlanDetails with the same listener. The listener is called without null
 * checks, so callers must pass one.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.TripCopyPlanResult;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

final class AddPlanTask extends AsyncTask<Void, Void, TripCopyPlanResult> {

    final SyncCallback2 listener;
    final String planId;
    final Context appContext;


    /**
     * planId is the source plan and stays unchanged; the new id only ever arrives as a parameter
     * of savePlanRecord.
     */
    AddPlanTask(SyncCallback2 listener, String planId, Context context) {
        this.listener = listener;
        this.planId = planId;
        this.appContext = context;
    }


    @Override protected void onPreExecute() {
        listener.onStart();
    }


    @Override protected TripCopyPlanResult doInBackground(Void... voids) {
        return fetchAddPlan(voids);
    }


    protected TripCopyPlanResult fetchAddPlan(Void... voids) {
        ApiRequest request = new ApiRequest("", 3, new String[]{ planId });
        return ApiClient.copyPlan(this.appContext, request);
    }


    @Override protected void onPostExecute(TripCopyPlanResult result) {
        onAddResult(result);
    }


    protected void onAddResult(TripCopyPlanResult result) {
        // Result code 1 is the only success path; any other code calls onError and writes nothing
        // to the database.
        switch (result.getResultCode()) {
            case 1:
                handleAddSuccess(result);
                break;

            default:
                listener.onError();
                break;
        }
    }


    void handleAddSuccess(TripCopyPlanResult result) {
        String returnPlanId = result.getPlanId();
        int returnPlanUpdateTimeUtc = result.getUpdateTimeUtc();

        boolean validPlanId = returnPlanId != null && !returnPlanId.isEmpty();

        // An empty returned id saves nothing and reports an error to the listener.
        if (validPlanId) {
            savePlanRecord(returnPlanId, returnPlanUpdateTimeUtc);
        } else {
            listener.onError();
        }
    }


    /** Re-download plan details of the given plan. */
    void downloadPlanDetail(Context context, String planId) {
        PlanTaskLauncher.fetchPlanDetails(context, new String[]{ planId }, listener);
    }


    /**
     * The parameter planId is the server's new id, while this.planId still names the source plan
     * read on the next line, so the copy begins as a full clone of the source summary.
     */
    void savePlanRecord(String planId, int updateUtc) {
        PlanSummary sourcePlan = TripDatabase.getPlan(this.appContext, this.planId);

        sourcePlan.planId = planId;
        sourcePlan.tagString = MemberHelper.getMemberName(this.appContext);
        sourcePlan.updateTimeUtc = updateUtc;
        // The copy starts with copies and cachedAt at zero instead of inheriting the source's
        // values.
        sourcePlan.copies = 0;
        sourcePlan.cachedAt = 0L;

        String oriDetailJson = sourcePlan.detailJson;
        if (oriDetailJson != null && !oriDetailJson.isEmpty()) {
            // String.replace matches the exact text with no spaces, so {"status":1,"x":2} becomes
            // {"status":0,"x":2} and any other spelling of the field is left as is.
            sourcePlan.detailJson = oriDetailJson.replace("\"status\":1", "\"status\":0");
        }


        //移除使用者圖片
        TravelPlan travelPlan = sourcePlan.parseDetail();
        travelPlan.userImage = "";
        sourcePlan.detailJson = travelPlan.toJsonString();

        ArrayList<PlanSummary> saveData = new ArrayList<PlanSummary>();
        saveData.add(sourcePlan);

        TripDatabase.savePlans(this.appContext, saveData);
        // This task never calls onFinish itself. The listener gets a second onStart and its
        // onFinish or onError from FetchPlanDetailTask.
        downloadPlanDetail(this.appContext, planId);
    }
}
