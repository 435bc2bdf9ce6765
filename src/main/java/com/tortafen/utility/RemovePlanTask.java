/*
 * Deletes a plan on the server and, if that succeeds, removes it locally. The delete request runs
 * on a worker thread. On the main thread a result code of 1 deletes the plan row from the
 * database, drops its id through PlanSyncTask.removePlanId, and then calls onFinish. Any other
 * code calls onError and leaves local data untouched. The listener is called without null checks,
 * so a non-null one is required.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.TripDeletePlanResult;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

final class RemovePlanTask extends AsyncTask<Void, Void, TripDeletePlanResult> {

    final SyncCallback2 listener;
    final String planId;
    final Context appContext;


    RemovePlanTask(SyncCallback2 listener, String planId, Context context) {
        this.listener = listener;
        this.planId = planId;
        this.appContext = context;
    }


    @Override protected void onPreExecute() {
        listener.onStart();
    }


    @Override protected TripDeletePlanResult doInBackground(Void... voids) {
        return fetchRemoveResult(voids);
    }


    protected TripDeletePlanResult fetchRemoveResult(Void... voids) {
        ApiRequest request = new ApiRequest("", 4, new String[]{ planId });
        return ApiClient.deletePlan(this.appContext, request);
    }

    @Override protected void onPostExecute(TripDeletePlanResult tripDeletePlanResult) {
        onRemoveResult(tripDeletePlanResult);
    }


    protected void onRemoveResult(TripDeletePlanResult result) {
        // Result code 1 is the only success case; the local delete happens only after the server
        // confirms it.
        switch (result.getResultCode()) {
            case 1:
                removePlanLocally();
                break;

            default:
                listener.onError();
                break;
        }
    }


    void removePlanLocally() {
        ArrayList<String> planIds = new ArrayList<String>();
        planIds.add(planId);
        TripDatabase.deletePlans(this.appContext, planIds);

        // The local row is deleted before the id is removed and onFinish is called, so by the time
        // the listener hears of it, the database no longer holds the plan.
        removePlanIdFromCache();
        listener.onFinish();
    }


    void removePlanIdFromCache() {
        PlanSyncTask.removePlanId(this.appContext, planId);
    }
}
