/*
 * Syncs member trip plans in the background: it first uploads each listed local plan, then fetches
 * full details for plans marked for redownload and stores them. The callback's onStart runs before
 * the work and onFinish after it, on the UI thread as AsyncTask provides. doInBackground always
 * returns 0, so the finish path gets no outcome. A failed upload appends the plan id to a
 * comma-separated pending list in TripPreferences. A successful one removes the id from that list
 * and, when the server returns an id, swaps the local id for it in TripDatabase.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.ApiClient;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.TripPlanListResult;
import com.tortafen.model.TripUploadPlanResult;
import com.tortafen.model.UploadPlanData;
import com.tortafen.model.request.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

final class PlanSyncTask extends AsyncTask<Void, Void, Integer> {

    final String[] planIds;
    final SyncCallback2 callback;
    final Context context;

    PlanSyncTask(SyncCallback2 callback, Context context, String[] planIds) {
        this.callback = callback;
        this.context = context;
        this.planIds = planIds;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Integer doInBackground(Void... param) {
        uploadPlans();
        downloadPlanDetails();
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        finishSync(result);
    }

    protected void finishSync(Integer result) {
        callback.onFinish();
    }

    void downloadPlanDetails() {
        int type = 0; //0: member_trip  1:suggest_trip
        String[] redownloadIds = PlanSyncUtils.getRedownloadPlanIds(this.context, type);

        // Arrays.toString gives "[]" only for an empty array, so this check skips the request when
        // no plan needs redownloading.
        if (redownloadIds != null && redownloadIds.length >= type && !Arrays.toString(redownloadIds).equals("[]")) {
            ApiRequest req = new ApiRequest("", 1, redownloadIds);
            TripPlanListResult result = ApiClient.getPlanDetails(this.context, req);
            if (result != null && !result.equals("[]")) {
                int resultCode = result.getResultCode();

                DebugLog.log("TripManager", "getPlanDetail() resultCode:" + resultCode);

                // Only result code 1 saves details; codes 3 to 6 and all others are only logged
                // above.
                switch (resultCode) {
                    case 1:
                        savePlanDetails(result);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds two parallel lists: entry i of planIdList is the planId parsed from the i-th JSON,
     * and entry i of planList is that JSON's text. TripDatabase.updatePlanDetails pairs them by
     * index in one transaction, with folder type 0 and isJson false.
     */
    void savePlanDetails(TripPlanListResult result) {
        int type = 0;

        ArrayList<JSONObject> jsons = result.getPlans();
        ArrayList<String> planIdList = new ArrayList<String>();
        ArrayList<String> planList = new ArrayList<String>();

        for (JSONObject json : jsons) {
            planIdList.add(new TravelPlan(json).planId);
            planList.add(json.toString());
        }

        TripDatabase.updatePlanDetails(context, planIdList, planList, type, false);
    }

    /**
     * Each non-empty id is looked up in the database, and its day-grouped points are converted and
     * flattened with renumbered day and sequence. It is then sent with a five-element header of
     * upload id, name, an empty string, status and day count. Result code 1 counts as success; a
     * null result or any other code adds the id to the pending list.
     */
    void uploadPlans() {
        if (this.planIds == null || this.planIds.length == 0) {
            return;
        }

        for (int i = 0; i < this.planIds.length; i++) {
            if (this.planIds[i].isEmpty()) {
                continue;
            }

            PlanSummary existingPlan = TripDatabase.getPlan(context, this.planIds[i]);

            if (existingPlan == null) {
                removePlanId(context, this.planIds[i]);
                return;
            }

            ArrayList<ArrayList<PoiInfo>> localPlanInfo = PlanSyncUtils.getSortedPlanGroups(context, this.planIds[i]);
            ArrayList<ArrayList<UploadPlanData>> uploadPlanData = new ArrayList<ArrayList<UploadPlanData>>();
            uploadPlanData = PlanConverter.toUploadPlanData(localPlanInfo);

            ArrayList<UploadPlanData> parameters = flattenPlans(uploadPlanData);

            // Locally created plans carry a temporary id that is sent as empty
            String planIdForUpload = "";
            if (!existingPlan.planId.startsWith("temp_crate_plan_id")) {
                planIdForUpload = existingPlan.planId;
            }

            // Status falls back to STATE_READY when parseDetail returns null.
            int status = PlanSyncUtils.STATE_READY;
            TravelPlan tp = existingPlan.parseDetail();

            if (tp != null) {
                status = tp.status;
            }
            String[] paras = {planIdForUpload, existingPlan.name, "", String.valueOf(status), String.valueOf(existingPlan.planDays)};
            ApiRequest req = new ApiRequest("", 2, paras, parameters);

            TripUploadPlanResult result = ApiClient.uploadPlan(context, req);
            if (result == null || result.getResultCode() != 1) {
                addPendingPlanId(this.planIds[i]);
            } else {
                applyUploadResult(result, this.planIds[i], existingPlan);
                removePlanId(context, this.planIds[i]);
            }
        }
    }

    /**
     * Pending ids are stored as "id," entries; only entries equal to the id are dropped, so with
     * ids "12," and "112," in the list, removing "12" leaves "112," intact.
     */
    static void removePlanId(Context context, String planId) {
        String whichKey = TripPreferences.getMemberNeedUploadPlanId(context);
        StringBuilder kept = new StringBuilder();
        // Every copy of planId is removed, not just the first. Empty segments are discarded, so
        // the rebuilt string is either empty or ends with a comma, e.g. "a,b,a," without "a"
        // becomes "b,".
        for (String id : whichKey.split(",")) {
            if (!id.isEmpty() && !id.equals(planId)) {
                kept.append(id).append(",");
            }
        }
        String newPendingIds = kept.toString();
        TripPreferences.setMemberNeedUploadPlanId(context, newPendingIds);
    }

    /**
     * Concatenates the day lists in day order and rewrites each item's day and sequence to 1-based
     * positions, so the second item of the first day becomes day 1, sequence 2 whatever it held
     * before. Items change in place, so the input lists see the new numbers too. A null day list
     * is skipped but still uses up a day number.
     */
    ArrayList<UploadPlanData> flattenPlans(ArrayList<ArrayList<UploadPlanData>> uploadPlanData) {
        ArrayList<UploadPlanData> parameters = new ArrayList<UploadPlanData>();

        if (uploadPlanData != null) {
            for (int d = 0; d < uploadPlanData.size(); d++) {
                ArrayList<UploadPlanData> temp = uploadPlanData.get(d);

                if (temp != null) {
                    for (int s = 0; s < temp.size(); s++) {
                        UploadPlanData uploadPlanDataItem = temp.get(s);
                        uploadPlanDataItem.sequence = s + 1;
                        uploadPlanDataItem.day = d + 1;
                        uploadPlanData.get(d).get(s).sequence = uploadPlanDataItem.sequence;
                        uploadPlanData.get(d).get(s).day = uploadPlanDataItem.day;
                        parameters.add(uploadPlanDataItem);
                    }
                }
            }
        }
        return parameters;
    }

    /**
     * With a non-empty server id, the plan object takes that id, the current member name as tag
     * and the server update time. The database row keyed by the original id is then rewritten to
     * match, and the new id is registered through PlanSyncUtils.addPlanId. With an empty id
     * nothing is stored.
     */
    void applyUploadResult(TripUploadPlanResult result, String originalPlanId, PlanSummary localPlan) {

        if (!result.getPlanId().isEmpty()) {
            localPlan.planId = result.getPlanId();
            localPlan.tagString = MemberHelper.getMemberName(context);
            localPlan.updateTimeUtc = result.getUpdateTimeUtc();
            localPlan.updateTime = TextFormatUtil.formatDate(localPlan.updateTimeUtc, true);
            TripDatabase.replacePlanId(context, originalPlanId, localPlan.planId, localPlan.tagString, localPlan.updateTimeUtc);
            PlanSyncUtils.addPlanId(context, result.getPlanId());
        } else {
            DebugLog.log("TripManager", "mParas is null");
        }
    }

    void addPendingPlanId(String failedPlanId) {
        String existing = TripPreferences.getMemberNeedUploadPlanId(context);
        // Appends without checking for an existing entry, so an id can appear more than once;
        // removePlanId later drops all copies.
        String newValue = existing + failedPlanId + ",";
        TripPreferences.setMemberNeedUploadPlanId(context, newValue);
    }
}
