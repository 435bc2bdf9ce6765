/*
 * Fetches the server's suggested plans, stores them locally, and can optionally chain a detail
 * download for the ones that need it. A preference flag records whether the suggested list was
 * fetched. It is cleared before the request and set true only after a successful merge.
 * mergeSuggestedPlans saves the server summaries and writes the suggested redownload pool. When
 * fetchDetails is set, applySuggested reads that pool back and starts FetchPlanDetailTask with the
 * same listener. On success without fetchDetails, no listener method runs after onStart.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.PlanListResult;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;

final class FetchSuggestedPlansTask extends AsyncTask<Void, Void, PlanListResult> {

    final Context appContext;
    final SyncCallback2 listener;
    final boolean fetchDetails;


    FetchSuggestedPlansTask(Context context, SyncCallback2 listener, boolean fetchDetails) {
        this.appContext = context;
        this.listener = listener;
        this.fetchDetails = fetchDetails;
    }


    @Override protected void onPreExecute() {
        // Clearing the flag first means it stays false on every path except result code 1.
        TripPreferences.setHasGetServerSuggestList(this.appContext, false);
        if (listener != null) listener.onStart();
    }


    @Override protected PlanListResult doInBackground(Void... voids) {
        return fetchSuggested(voids);
    }


    protected PlanListResult fetchSuggested(Void... voids) {
        ApiRequest request = new ApiRequest("", 0, new String[0]);
        return ApiClient.getSuggestPlanList(this.appContext, request);
    }


    @Override protected void onPostExecute(PlanListResult result) {
        onSuggestedResult(result);
    }


    protected void onSuggestedResult(PlanListResult result) {
        if (result == null) {
            if (listener != null) listener.onError();
            TripPreferences.setHasGetServerSuggestList(this.appContext, false);
            return;
        }

        switch (result.getResultCode()) {
            case 1:
                applySuggested(result);
                // Setting the flag after applySuggested means it turns true only once the
                // suggested plans and their redownload ids are stored.
                TripPreferences.setHasGetServerSuggestList(this.appContext, true);
                break;

            default:
                if (listener != null) listener.onError();
                TripPreferences.setHasGetServerSuggestList(this.appContext, false);
                break;
        }
    }


    void applySuggested(PlanListResult result) {
        mergeSuggestedPlans(result);

        if (this.fetchDetails) {
            // Reads ids from PlanSyncUtils rather than the ids saved just before, so the cache must
            // already reflect saveSuggestedIds.
            String[] redownloadedIds = PlanSyncUtils.getRedownloadPlanIds(this.appContext, 1);
            PlanTaskLauncher.fetchPlanDetails(this.appContext, redownloadedIds, listener);
        }
    }


    void mergeSuggestedPlans(PlanListResult result) {
        // Existing suggested plans are read before savePlans, so the comparison in
        // saveSuggestedIds sees the rows as they were before this response was stored.
        ArrayList<PlanSummary> existingPlans = TripDatabase.getSuggestPlans(this.appContext);
        // The literal "suggest_paln" takes the place of a member name as the tag on every
        // suggested plan.
        ArrayList<PlanSummary> serverPlans = PlanSyncUtils.parsePlanRecords(result.getPlans(), "suggest_paln");

        TripDatabase.savePlans(this.appContext, serverPlans);
        saveSuggestedIds(serverPlans, existingPlans);
    }


    void saveSuggestedIds(ArrayList<PlanSummary> serverPlans, ArrayList<PlanSummary> clientPlans) {
        // Each server plan is queued unless an existing plan has the same id, an update time no
        // newer, and non-empty detail. For example, server S1 at 4 against an existing S1 at 4
        // with empty detail gives "S1,".
        String suggestedPlanIds = PlanSyncUtils.collectPlanIdsToRedownload(this.appContext, serverPlans, clientPlans);
        TripPreferences.setSuggestRedownloadPlanId(this.appContext, suggestedPlanIds);
    }
}
