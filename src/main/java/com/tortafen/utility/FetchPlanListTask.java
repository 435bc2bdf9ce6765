/*
 * Fetches the member's plan list from the server and reconciles it with the local database. All of
 * the work runs in the background, and the main thread only reports completion. On result code 1,
 * applyPlanList first deletes local member plans the server no longer lists. It then records which
 * plans need a new detail download and which need uploading, and finally saves the server
 * summaries. The id pools go to TripPreferences as comma-terminated strings, which PlanSyncUtils
 * later reads back.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.PlanListResult;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

final class FetchPlanListTask extends AsyncTask<Void, Void, PlanListResult> {

    final SyncCallback2 listener;
    final Context context;


    FetchPlanListTask(SyncCallback2 listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override protected void onPreExecute() {
        if (listener != null) listener.onStart();
    }


    @Override protected PlanListResult doInBackground(Void... voids) {
        return fetchPlanList(voids);
    }


    protected PlanListResult fetchPlanList(Void... voids) {
        ApiRequest request = new ApiRequest("", 0, new String[0]);
        PlanListResult result = ApiClient.getPlanList(context, request);
        // handleFetchResult runs here on the worker thread, so its database and preference writes
        // are done before onPostExecute reports completion.
        handleFetchResult(result);
        return result;
    }


    @Override protected void onPostExecute(PlanListResult planListResult) {
        onFetchDone(planListResult);
    }


    protected void onFetchDone(PlanListResult result) {
        // onFinish is called whatever the outcome, including a null result or a failure code; this
        // task has no onError path.
        if (listener != null) listener.onFinish();
    }


    void handleFetchResult(PlanListResult result) {
        if (result != null && (result != null || result.isSuccess())) {
            switch (result.getResultCode()) {
                case 1:
                    applyPlanList(result);
                    break;

                default:
                    break;
            }
        }
    }


    void applyPlanList(PlanListResult result) {
        String memberName = MemberHelper.getMemberName(this.context);
        ArrayList<PlanSummary> serverPlans = PlanSyncUtils.parsePlanRecords(result.getPlans(), memberName);
        ArrayList<PlanSummary> clientPlans = TripDatabase.getMemberPlans(this.context);

        // Removes local member plans whose ids are missing from the server list. The returned id
        // string is not used.
        PlanSyncUtils.collectPlanIdsToDetail(this.context, serverPlans, clientPlans);
        // This is read after the deletion above and before savePlans at the end, so both pools
        // compare the server list against local rows as they were before the server summaries are
        // stored.
        ArrayList<PlanSummary> allExistPlans = TripDatabase.getPlansWithTempPrefix(this.context);
        saveRedownloadIds(this.context, serverPlans, allExistPlans);
        saveUploadIds(serverPlans, allExistPlans);

        TripDatabase.savePlans(this.context, serverPlans);
    }

    void saveRedownloadIds(Context context, ArrayList<PlanSummary> serverPlans, ArrayList<PlanSummary> clientPlans) {
        // By position, the server plans are the first list: each one is queued unless a local plan
        // with the same id has an update time no newer and non-empty detail JSON.
        String needRedownLoadIds = PlanSyncUtils.collectPlanIdsToRedownload(context, serverPlans, clientPlans);
        TripPreferences.setMemberRedownloadPlanId(context, needRedownLoadIds);
    }


    void saveUploadIds(ArrayList<PlanSummary> serverPlans, ArrayList<PlanSummary> exInfoPlans) {
        // A local plan is queued unless the server has the same id with an update time at least as
        // high. For example, local 9 against server 7 adds "id," to the pool.
        String needUploadIds = PlanSyncUtils.collectPlanIdsToUpload(serverPlans, exInfoPlans);
        TripPreferences.setMemberNeedUploadPlanId(this.context, needUploadIds);
    }
}
