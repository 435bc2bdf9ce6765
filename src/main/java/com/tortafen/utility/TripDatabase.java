/*
 * Wraps TripPlanDbAdapter so callers can read and write stored trip plans with one static call.
 * Each method creates its own adapter, opens the database, does its work and closes it again.
 * Writes and some reads are wrapped in begin and end transaction calls. savePlans,
 * deleteAllTripData, deletePlans, updatePlanDetail, updatePlanName and updatePlanDetails are
 * static synchronized, so they exclude each other on the class lock; the other methods are not
 * synchronized.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.database.TripPlanDbAdapter;
import com.tortafen.model.PlanSummary;

import java.util.ArrayList;

public class TripDatabase {

    public synchronized static void savePlans(Context context, ArrayList<PlanSummary> planList) {
        // Null or empty input returns before the database is opened.
        if (planList == null || planList.size() < 1) {
            return;
        }

        String ids[] = PlanSyncUtils.getUploadPlanIds(context);
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        boolean isReplace;

        for (int i = 0; i < planList.size(); i++) {
            // Plans still waiting for upload keep their local version
            isReplace = true;
            // An incoming plan whose id equals any pending id is skipped; every other plan is
            // saved. For example, with pending ids a and b, an incoming list of a and c saves only
            // c.
            if (ids != null) {
                for (String id : ids) {
                    if (id.equals(planList.get(i).planId)) {
                        isReplace = false;
                    }
                }
            }
            if (isReplace) {
                tripPlanDbAdapter.saveTripPlan(planList.get(i));
            }
        }

        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    public synchronized static void deleteAllTripData(Context context) {
        DebugLog.log("TripManager", "Delete All of Trip Data()");
        TripPlanDbAdapter tpdb = new TripPlanDbAdapter(context);
        tpdb.openDatabase();
        tpdb.deleteAll();
        tpdb.closeDatabase();
    }

    public static ArrayList<PlanSummary> getPlansWithTempPrefix(Context context) {
        ArrayList<PlanSummary> plans = null;
        // Results are scoped to the member name MemberHelper reports at call time.
        String memberName = MemberHelper.getMemberName(context);
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        plans = tripPlanDbAdapter.getPlansWithTempPrefix(memberName);
        tripPlanDbAdapter.closeDatabase();
        return plans;
    }

    public static ArrayList<PlanSummary> getMemberPlans(Context context) {
        ArrayList<PlanSummary> plans = null;
        String memberName = MemberHelper.getMemberName(context);
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        plans = tripPlanDbAdapter.getPlansByMember(memberName);
        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
        return plans;
    }

    public static ArrayList<PlanSummary> getSuggestPlans(Context context) {
        ArrayList<PlanSummary> plans = null;
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        // Suggested plans are fetched under the fixed owner name "suggest_paln" instead of the
        // member name.
        plans = tripPlanDbAdapter.getAllPlansForMember("suggest_paln");
        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
        return plans;
    }

    public synchronized static void deletePlans(Context context, ArrayList<String> deletePlanIds) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();

        // Ids are deleted one by one inside a single transaction.
        for (String id : deletePlanIds) {
            tripPlanDbAdapter.deleteByPlanId(id);
        }

        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    public synchronized static void updatePlanDetail(Context context, String planId, String planDetail, int type, boolean isJson) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        // Same open, transaction and close sequence as updatePlanDetails, for a single plan.
        tripPlanDbAdapter.updatePlanDetail(planId, planDetail, type, isJson);
        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    public synchronized static void updatePlanName(Context context, String planId, String planName, boolean isSuggest) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        tripPlanDbAdapter.updatePlanName(planId, planName, isSuggest);
        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    /**
     * Passes the old and new ids, owner and date to the adapter in one transaction. The upload
     * tasks call it after a successful upload to swap the local id for the one the server
     * returned.
     */
    public static void replacePlanId(Context context, String planId, String planIdNew, String planOwner, int planDate) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();
        tripPlanDbAdapter.replacePlanId(planId, planIdNew, planOwner, planDate);
        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    public synchronized static void updatePlanDetails(Context context, ArrayList<String> planIds, ArrayList<String> planDetailList, int folderType, boolean isJson) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        tripPlanDbAdapter.beginTransaction();

        // planIds and planDetailList are paired by index. Extra details are ignored, and a shorter
        // planDetailList throws IndexOutOfBoundsException from ArrayList.get.
        for (int i = 0; i < planIds.size(); i++) {
            tripPlanDbAdapter.updatePlanDetail(planIds.get(i), planDetailList.get(i), folderType, isJson);
        }

        tripPlanDbAdapter.endTransaction();
        tripPlanDbAdapter.closeDatabase();
    }

    /**
     * Opens and closes the database for a single lookup; PlanSyncTask treats a null result as a
     * plan that no longer exists locally.
     */
    public static PlanSummary getPlan(Context context, String planId) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        PlanSummary plan = tripPlanDbAdapter.getPlanById(planId);
        tripPlanDbAdapter.closeDatabase();
        return plan;
    }

    public static PlanSummary getPlanByReplacedId(Context context, String replacedPlanId) {
        TripPlanDbAdapter tripPlanDbAdapter = new TripPlanDbAdapter(context);
        tripPlanDbAdapter.openDatabase();
        PlanSummary plan = tripPlanDbAdapter.getPlanByReplacedId(replacedPlanId);
        tripPlanDbAdapter.closeDatabase();
        return plan;
    }
}
