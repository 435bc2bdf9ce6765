/*
 * Uploads one plan in the background from a header list and a point list given by the caller, then
 * applies the server's reply on the UI thread. onStart fires before the upload. On result code 1,
 * when the server returns an id, the local plan id is replaced with it and the new id is passed on
 * to PlanTaskLauncher.uploadPlans. Every other code ends in onError.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.ApiClient;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.TripUploadPlanResult;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

final class PlanUploadTask extends AsyncTask<Void, Void, TripUploadPlanResult> {

    /**
     * paras must hold at least five elements, each a String, since uploadPlan casts the first
     * five; element 0 is the local plan id used for database lookups.
     */
    final ArrayList paras;
    final ArrayList parameters;
    final Context context;
    final SyncCallback2 callback;

    PlanUploadTask(SyncCallback2 callback, ArrayList paras, ArrayList parameters, Context context) {
        this.callback = callback;
        this.paras = paras;
        this.parameters = parameters;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected TripUploadPlanResult doInBackground(Void... param) {
        return uploadPlan(param);
    }

    @Override
    protected void onPostExecute(TripUploadPlanResult result) {
        handleUploadResult(result);
    }

    protected TripUploadPlanResult uploadPlan(Void... param) {
        String[] tempPara = new String[5];

        // A temporary local id is sent as an empty string; the other four fields are copied
        // unchanged in both branches.
        boolean hasTempPlanId = ((String) paras.get(0)).startsWith("temp_crate_plan_id");
        if (hasTempPlanId) {
            tempPara[0] = "";
            tempPara[1] = (String) paras.get(1);
            tempPara[2] = (String) paras.get(2);
            tempPara[3] = (String) paras.get(3);
            tempPara[4] = (String) paras.get(4);
        } else {
            tempPara[0] = (String) paras.get(0);
            tempPara[1] = (String) paras.get(1);
            tempPara[2] = (String) paras.get(2);
            tempPara[3] = (String) paras.get(3);
            tempPara[4] = (String) paras.get(4);
        }

        ApiRequest req = new ApiRequest("", 2, tempPara, parameters);
        return ApiClient.uploadPlan(context, req);
    }

    protected void handleUploadResult(TripUploadPlanResult result) {
        int resultCode = result.getResultCode();

        switch (resultCode) {
            case 1:
                updateLocalPlan(result);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                removePendingId();
                callback.onError();
                break;
        }
    }

    void updateLocalPlan(TripUploadPlanResult result) {
        // Both branches do the same update: the first covers a temporary id, the second any other
        // non-empty id. So only an empty local id or an empty server id reaches the log line.
        if (((String) paras.get(0)).startsWith("temp_crate_plan_id") && !result.getPlanId().isEmpty()) {
            PlanSummary plan = TripDatabase.getPlan(context, (String) paras.get(0));

            plan.planId = result.getPlanId();
            plan.tagString = MemberHelper.getMemberName(context);
            plan.updateTimeUtc = result.getUpdateTimeUtc();

            plan.updateTime = TextFormatUtil.formatDate(plan.updateTimeUtc, true);
            TripDatabase.replacePlanId(context, (String) paras.get(0), plan.planId, plan.tagString, plan.updateTimeUtc);

            handleMissingPlanId(context, result.getPlanId());
        } else if (!((String) paras.get(0)).isEmpty() && !result.getPlanId().isEmpty()) {
            PlanSummary plan = TripDatabase.getPlan(context, (String) paras.get(0));

            plan.planId = result.getPlanId();
            plan.tagString = MemberHelper.getMemberName(context);
            plan.updateTimeUtc = result.getUpdateTimeUtc();

            plan.updateTime = TextFormatUtil.formatDate(plan.updateTimeUtc, true);
            TripDatabase.replacePlanId(context, (String) paras.get(0), plan.planId, plan.tagString, plan.updateTimeUtc);

            handleMissingPlanId(context, result.getPlanId());
        } else {
            DebugLog.log("TripManager", "mParas is null");
        }
    }

    void handleMissingPlanId(Context context, String planId) {
        // The toast shows only for an empty, non-null id; the launch below runs in every case.
        if (planId != null && planId.isEmpty()) {
            Toast.makeText(context, "Plan id is null", Toast.LENGTH_SHORT).show();
        }
        PlanTaskLauncher.uploadPlans(context, callback, new String[]{planId}, null);
    }

    void removePendingId() {
        String whichKey = TripPreferences.getMemberNeedUploadPlanId(context);
        String target = (String) paras.get(0) + ",";
        String newPendingIds = whichKey + target;
        TripPreferences.setMemberNeedUploadPlanId(context, newPendingIds);
    }
}
