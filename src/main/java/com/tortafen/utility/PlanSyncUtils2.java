package com.tortafen.utility;

import android.content.Context;

import com.tortafen.model.PlanSummary;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The id pools are comma-terminated strings kept in preferences.
 */
public class PlanSyncUtils2 {
    public static String[] getRedownloadPlanIds(Context context, int type) {
        //type is member_trip: 0, suggest_trip: 1
        String redownloadIds = "";
        String str = (type == 0) ? "Member trip" : "Suggest Trip";

        if (type == 0) {
            redownloadIds = TripPreferences.getMemberRedownloadPlanId(context);
        } else if (type == 1) {
            redownloadIds = TripPreferences.getSuggestRedownloadPlanId(context);
        }

        // An empty stored string splits to one empty element, not an empty array.
        String[] ids = redownloadIds.split(",");
        DebugLog.log("TripManager", "[Sync]" + str + " redownload Plan Ids size: " + ids.length + "\nredownlodIds=" + Arrays.toString(ids));

        return ids;
    }

    public static String[] getUploadPlanIds(Context context) {
        String uploadIds = TripPreferences.getMemberNeedUploadPlanId(context);
        String[] ids = uploadIds.split(",");
        DebugLog.log("TripManager", "[Sync] upload Plan Ids Size: " + ids.length + "\nuploadIds=" + Arrays.toString(ids));

        return ids;
    }

    /**
     * A malformed element stops parsing; the objects read before it are still returned.
     */
    public static ArrayList<JSONObject> parseJsonObjects(JSONArray dataSource) {
        ArrayList<JSONObject> outputObjs = new ArrayList<JSONObject>();

        if (dataSource != null && dataSource.length() > 0) {
            try {
                JSONObject obj = null;

                for (int i = 0; i < dataSource.length(); i++) {
                    obj = dataSource.getJSONObject(i);
                    outputObjs.add(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.log("TripManager", "output_data is null");
        }

        return outputObjs;
    }

    /**
     * The temp-prefixed plans are read before savePlans so the merge sees the local set as it was
     * before this save.
     */
    public static void savePlanList(Context context, ArrayList<JSONObject> planArray) {
        String memberName = MemberHelper.getMemberName(context);
        ArrayList<PlanSummary> plans = PlanSyncUtils.parsePlanRecords(planArray, memberName);

        copyFieldToSyncValue(plans);

        ArrayList<PlanSummary> existingCrudePlans = TripDatabase.getPlansWithTempPrefix(context);

        //handle plan details if needed and save to database
        TripDatabase.savePlans(context, plans);

        // The pending upload list is cleared only after savePlans has used it to keep pending
        // plans unchanged.
        TripPreferences.setMemberNeedUploadPlanId(context, "");

        //handle plan ids if needed and put them into redownload pool
        saveMergedPlans(context, plans, existingCrudePlans);
    }

    /**
     * Keeps the server update time as the cached value used for later comparison.
     */
    public static void copyFieldToSyncValue(ArrayList<PlanSummary> planList) {
        for (PlanSummary plan : planList) {
            plan.cachedAt = plan.updateTimeUtc;
        }
    }

    static void saveMergedPlans(Context context, ArrayList<PlanSummary> memberPlans, ArrayList<PlanSummary> localTemporaryPlans) {
        String planIdsToRedownload = PlanSyncUtils.collectPlanIdsToRedownload(context, memberPlans, localTemporaryPlans);
        TripPreferences.setMemberRedownloadPlanId(context, planIdsToRedownload);
    }

    /**
     * Appends without removing duplicates.
     */
    public static void addPlanId(Context context, String planId) {
        String existing = TripPreferences.getMemberRedownloadPlanId(context);
        TripPreferences.setMemberRedownloadPlanId(context, existing + planId + ",");
    }
}
