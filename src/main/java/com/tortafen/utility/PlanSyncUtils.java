/*
 * Two groups of static helpers. The edit helpers read the draft plan JSON from TripPreferences and
 * split its POIs into per-day lists with groupPoisByDay. They change one list, then flatten all
 * lists back into the plan's POI array, writing the result to the draft, or to the database for
 * updatePlanPois. The sync helpers pair PlanSummary lists by planId and compare updateTimeUtc.
 * They build comma-terminated id strings that the fetch tasks and savePlanList store, and that
 * getRedownloadPlanIds and getUploadPlanIds later split apart.
 */
package com.tortafen.utility;

import android.content.Context;
import android.util.Log;

import com.tortafen.hami.std.R;
import com.tortafen.model.PlanSummary;
import com.tortafen.model.PoiInfo;
import com.tortafen.model.PoiResultBundle;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that edit the plan being edited, which is held as raw JSON in TripPreferences,
 * and that compare local and server plan lists to decide what to upload, download or delete.
 * The id pools are comma-terminated strings kept in preferences.
 */
public class PlanSyncUtils {

    /**
     * A single shared instance sorts each day group by ascending order in getSortedPlanGroups.
     */
    static Comparator<PoiInfo> POI_ORDER_COMPARATOR = new PoiOrderComparator();

    public static int MAX_PLAN_SIZE = 100;
    public static int TYPE_ADD_POI = 3;
    public static int TYPE_SYNC = 2;

    /** Trip pictures are shown at 3:2, width to height (as SuggestTripFragment sizes them). */
    public static int imageWidth = 3;
    public static int imageHeight = 2;

    public static int STATE_NONE = 0;
    public static int STATE_READY = 1;

    public static void resetPlanStore(Context context, String planId){
        TripPreferences.setCurrentEditOrCreatePlanId(context, "");
        TripPreferences.setCurrentEditOriginalRawPlanDetail(context, "");
    }

    public static void addPoiToPlan(Context context, String planId, UploadPlanData uploadData){
        //#原始旅遊資訊
        String rawPlanInfo = TripPreferences.getCurrentEditOriginalRawPlanDetail(context);
        int selectedIndex = TripPreferences.getCurrentSelectedPageIndex(context);
        TravelPlan planDetail = PlanConverter.parseTravelPlan(rawPlanInfo);


        //#UploadPlanData 解析
        PoiInfo newPoi = PlanConverter.toPoiInfo(uploadData, selectedIndex);

        //#檢視POI區域  依天數分組
        ArrayList<ArrayList<PoiInfo>> dayPoisGroups = planDetail.groupPoisByDay();

        // A missing group list, or a selected index past the last day, adds a group holding only
        // the new POI. Existing groups are kept.
        if (dayPoisGroups == null || dayPoisGroups.size() < selectedIndex + 1) {
            if (dayPoisGroups == null) {
                dayPoisGroups = new ArrayList<>();
            }
            //找不到對應的day陣列，直接開一個新的。放置新的POI
            ArrayList<PoiInfo> newGroup = new ArrayList<>();
            newGroup.add(newPoi);
            // The group is appended rather than placed at selectedIndex. With 2 day groups and
            // selectedIndex 3, the new POI ends up in the third group.
            dayPoisGroups.add(newGroup);
        } else {
            //新增到原本的群組中
            if (dayPoisGroups.get(selectedIndex).size() > 0) {
                //重新編號
                newPoi.order = dayPoisGroups.get(selectedIndex).size() + 1;
            }
            // In a group that already holds 3 POIs the new one gets order 4; in an empty group it
            // keeps the order toPoiInfo gave it.
            dayPoisGroups.get(selectedIndex).add(newPoi);
        }

        //#新的旅遊資訊
        ArrayList<JSONObject> newJsonPois = new ArrayList<JSONObject>();
        // Groups are flattened day by day into one array. A POI whose JSON fails to parse is
        // logged and left out, while the rest are still saved.
        for (ArrayList<PoiInfo> poiGroup : dayPoisGroups)
            for (PoiInfo newPoiInfo : poiGroup) {
                try {
                    newJsonPois.add(new JSONObject(newPoiInfo.toJsonString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        planDetail.setPois(newJsonPois);

        //Save
        TripPreferences.setCurrentEditOriginalRawPlanDetail(context, planDetail.toJsonString());
    }

    /**
     * poiOrder is used as a list index within the grouped day, not matched against a POI's order
     * field. For example, dayIndex 1 and poiOrder 0 remove the first POI in the second group.
     */
    public static void deletePoiFromPlan(Context context, String planId, int dayIndex, int poiOrder){
        DebugLog.log("TripManager", "delete Poi Order Inplan:" + planId);

        //#原始旅遊資訊
        String rawPlanInfo = TripPreferences.getCurrentEditOriginalRawPlanDetail(context);
        TravelPlan planDetail = null;
        if (rawPlanInfo != null && rawPlanInfo.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(rawPlanInfo);
                planDetail = new TravelPlan(jsonObject);
            } catch (JSONException e) {
                //空的?也可能是參數錯誤
            }
        }

        //#檢視POI區域 依天數分組
        ArrayList<ArrayList<PoiInfo>> dayPoisGroups = planDetail.groupPoisByDay();
        // Out-of-range indexes leave the groups unchanged, but the draft is still rewritten. The
        // remaining POIs keep their order values; nothing is renumbered.
        if (dayPoisGroups != null && dayPoisGroups.size() > dayIndex) {
            if (dayPoisGroups.get(dayIndex).size() > poiOrder){
                //找到目標
                dayPoisGroups.get(dayIndex).remove(poiOrder);
            }
        }

        //#新的旅遊資訊
        ArrayList<JSONObject> newJsonPois = new ArrayList<JSONObject>();
        for (ArrayList<PoiInfo> poiGroup : dayPoisGroups)
            for (PoiInfo newPoiInfo : poiGroup) {
                try {
                    newJsonPois.add(new JSONObject(newPoiInfo.toJsonString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        planDetail.setPois(newJsonPois);

        //Save
        TripPreferences.setCurrentEditOriginalRawPlanDetail(context, planDetail.toJsonString());

    }


    /**
     * uploadDataArray becomes the plan's entire POI list, in array order, and draft POIs with no
     * matching item are not carried over. The result is saved to the database with the stored
     * summary's updateTimeUtc plus one, so 41 becomes 42.
     */
    public static void updatePlanPois(Context context, String planId, ArrayList<UploadPlanData> uploadDataArray){
        //取得既有旅遊摘要
        PlanSummary originalPlan = TripDatabase.getPlan(context, planId);

        //取得既有旅遊資訊
        String rawPlanInfo = TripPreferences.getCurrentEditOriginalRawPlanDetail(context);
        TravelPlan planDetail = null;
        if (rawPlanInfo != null && rawPlanInfo.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(rawPlanInfo);
                planDetail = new TravelPlan(jsonObject);
            } catch (JSONException e) {
                //空的?也可能是參數錯誤
            }
        }

        if (planDetail == null) {
            return;
        }

        //#檢視POI區域  依天數分組
        ArrayList<ArrayList<PoiInfo>> dayPoisGroups = planDetail.groupPoisByDay();
        if (dayPoisGroups == null) {
            dayPoisGroups = new ArrayList<>();
            Log.e("TripManager", "upload plan have to one poi at least");
            //極端狀況，連一筆都沒有。
        }

        //比對並更新到既有旅遊資訊中
        ArrayList<JSONObject> newJsonPois = new ArrayList<JSONObject>();
        // Each upload item reuses the matching draft POI when one exists, so fields such as rating
        // survive when no cached detail is found.
        for (int i=0; i<uploadDataArray.size(); i++){
            PoiInfo newPoi = new PoiInfo();
            boolean wasExist = false;
            for (ArrayList<PoiInfo> poiGroup : dayPoisGroups)
                for (PoiInfo oldPoi : poiGroup) {
                    // A match needs equal name and equal address. uniqueKey is compared only when
                    // both sides have one, so a missing key on either side still matches on name
                    // and address.
                    boolean onlyCheckName = oldPoi.poiName.equals(uploadDataArray.get(i).name);
                    boolean addressEquals = oldPoi.address.equals(uploadDataArray.get(i).address);

                    boolean uniqueKeyEquals = true;
                    if (oldPoi.uniqueKey != null && uploadDataArray.get(i).uniqueKey != null) {
                        //兩邊都有唯一key時，需唯一key相同
                        uniqueKeyEquals = oldPoi.uniqueKey.equals(uploadDataArray.get(i).uniqueKey);
                    }

                    // The loops keep scanning after a match, so if several old POIs match, the
                    // last one scanned wins.
                    if (onlyCheckName && addressEquals && uniqueKeyEquals) {
                        wasExist = true;
                        newPoi = oldPoi;
                    }
                }

            if (wasExist){
                //既有Poi只更新順序與天數
                newPoi.order = uploadDataArray.get(i).sequence;
                newPoi.day = uploadDataArray.get(i).day;
            }else{
                //#UploadPlanData 解析
                newPoi.poiName = uploadDataArray.get(i).name;
                newPoi.lat = uploadDataArray.get(i).lat;
                newPoi.lon = uploadDataArray.get(i).lon;
                newPoi.phone = uploadDataArray.get(i).phone;
                newPoi.address = uploadDataArray.get(i).address;
                newPoi.day = uploadDataArray.get(i).day;
                newPoi.order = uploadDataArray.get(i).sequence;
                newPoi.memo = uploadDataArray.get(i).memo;
                newPoi.uniqueKey = uploadDataArray.get(i).uniqueKey;
            }

            //取得快取的Poi詳細資訊
            PoiResultBundle poiDetail = getPoiDetail(context, newPoi.uniqueKey);
            // Rating and review count come from the cached POI detail keyed by uniqueKey; without
            // a cache entry they stay as they were.
            if (poiDetail != null){
                if (poiDetail.getPoiInfo() != null) {
                    newPoi.rating = poiDetail.getPoiInfo().getRating();
                }
                if (poiDetail.getReviewInfo() != null && poiDetail.getReviewInfo().getReviews() != null){
                    newPoi.reviewsCount = poiDetail.getReviewInfo().getReviews().size();
                }
            }

            try {
                newJsonPois.add(new JSONObject(newPoi.toJsonString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //#新的旅遊資訊
        planDetail.setPois(newJsonPois);

        //Save 把版號遞增
        TripDatabase.updatePlanDetail(context, planId, planDetail.toJsonString(), originalPlan.updateTimeUtc + 1, true);
    }

    /**
     * Returns null when nothing is cached under the key; otherwise the cached JSON is wrapped in a
     * PoiResultBundle.
     */
    public static PoiResultBundle getPoiDetail(Context context, String uniqueKey){
        String googlePoiJson = PrefixedPrefs.getPrefixedValue(context, uniqueKey);
        if (googlePoiJson != null) {
            return new PoiResultBundle(googlePoiJson);
        } else {
            return null;
        }
    }

    //以 plan 為單位，依天分組並依順序排序的 Poi
    public static ArrayList<ArrayList<PoiInfo>> getSortedPlanGroups(Context context, String planId){
        // The result stays null when the plan is not in the database, its detail does not parse,
        // or it has no groups.
        ArrayList<ArrayList<PoiInfo>> poiGroups = null;
        PlanSummary planSummary = TripDatabase.getPlan(context, planId);
        if (planSummary != null){
            TravelPlan planDetail = planSummary.parseDetail();
            if (planDetail != null){
                poiGroups = planDetail.groupPoisByDay();
                if(poiGroups != null){
                    for(int i = 0; i < poiGroups.size(); i++) {
                        // Each day is sorted separately, so orders 3, 1, 2 within one day become
                        // 1, 2, 3, and the day groups keep their own sequence.
                        Collections.sort(poiGroups.get(i), POI_ORDER_COMPARATOR);
                    }
                }
            }
        }

        return poiGroups;
    }

    public static void showTripSizeOverLimit(Context context){
        Dialogs.showResourceConfirmDialog(context,
                R.string.trip_size_over_limint_title,
                R.string.trip_size_over_limint_msg, null, null);
    }


    /**
     * The loop stops at the first plan whose constructor throws, and plans parsed before it are
     * still returned. For example, if the third of five fails, the first two come back.
     */
    public static ArrayList<PlanSummary> parsePlanRecords(ArrayList<JSONObject> plans, String memberName){
        ArrayList<PlanSummary> cachePlans = new ArrayList<PlanSummary>();

        if (plans != null && plans.size() > 0){
            try {
                for (int i=0; i<plans.size(); i++){
                    PlanSummary cachePlan = new PlanSummary(plans.get(i));
                    cachePlan.tagString = memberName;
                    cachePlans.add(cachePlan);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return cachePlans;
    }

    /**
     * Example: local A at 5 against server A at 7 is skipped, and local B, absent from the server,
     * gives "B,". A server copy with an update time at least as high is the only thing that stops
     * an upload.
     */
    public static String collectPlanIdsToUpload(ArrayList<PlanSummary> serverPlans, ArrayList<PlanSummary> clientPlans){
        String needUploadTripIds = "";
        if (clientPlans == null || clientPlans.size() == 0){
            DebugLog.log("TripManager", "clientPlansDatas is null");
        }
        for (PlanSummary clientPlan : clientPlans){
            boolean needUploadThisTrip = true;
            for (PlanSummary serverPlan : serverPlans){
                if (serverPlan.planId.equals(clientPlan.planId)){
                    if (serverPlan.updateTimeUtc >= clientPlan.updateTimeUtc) {
                        needUploadThisTrip = false;
                    }
                }
            }
            if(needUploadThisTrip){
                needUploadTripIds += clientPlan.planId + ",";
            }
        }

        DebugLog.log("TripManager", "Have to upload PlanIds:" + needUploadTripIds);

        return needUploadTripIds;
    }

    /**
     * Each local plan whose id is missing from the server list is deleted from the database in one
     * batch.
     */
    public static String collectPlanIdsToDetail(Context context, ArrayList<PlanSummary> serverPlans, ArrayList<PlanSummary> clientPlans){
        //取Client上有的，比對Server上是否還存在
        String needUpdatePlanIds = "";
        if (clientPlans == null || clientPlans.size() == 0){
            DebugLog.log("TripManager", "clientPlansDatas is null");
        }

        ArrayList<String> notExistPlanId = new ArrayList<String>();

        for (PlanSummary clientPlan : clientPlans){
            boolean needDetail = true;
            for (PlanSummary serverPlan : serverPlans) {
                if (serverPlan.planId.equals(clientPlan.planId)) {
                    needDetail = false;
                }
            }
            if(needDetail) {
                notExistPlanId.add(clientPlan.planId);
            }
        }

        if(notExistPlanId.size() > 0){
            TripDatabase.deletePlans(context, notExistPlanId);
        }

        DebugLog.log("TripManager", "Have to Detail PlanIds:" + needUpdatePlanIds);
        // needUpdatePlanIds is never appended to, so the empty string it starts with is what gets
        // returned.
        return needUpdatePlanIds;
    }

    /**
     * The check is by position: callers pass the server plans first and the local plans second,
     * and the ids come from the first list.
     */
    public static String collectPlanIdsToRedownload(Context context, ArrayList<PlanSummary> clientPlans, ArrayList<PlanSummary> serverPlans){
        String needDownLoadIds = "";
        if(serverPlans == null || serverPlans.size() == 0){
            DebugLog.log("TripManager", "clientPlansDatas is null");
        }
        for (PlanSummary clientPlan : clientPlans){
            boolean needDownLoad = true;
            for (PlanSummary serverPlan : serverPlans){
                // A plan is skipped only when the second list has the same id, an update time no
                // older, and non-empty detail. For example, first-list time 6 against second-list
                // time 6 with detail is skipped, while 7 against 6 is queued.
                if (clientPlan.planId.equals(serverPlan.planId) && clientPlan.updateTimeUtc <= serverPlan.updateTimeUtc && serverPlan.detailJson != null && !serverPlan.detailJson.equals("")){
                    //版號大於等於，且有detail內容
                    needDownLoad = false;
                }
            }
            if(needDownLoad){
                //需要更新詳細資料。
                needDownLoadIds += clientPlan.planId + ",";
            }
        }
        DebugLog.log("TripManager", "Have to Redownload Detail PlanIds:" + needDownLoadIds);
        return needDownLoadIds;
    }

    public static String[] getRedownloadPlanIds(Context context, int type) {
        //type is member_trip: 0, suggest_trip: 1
        String redownloadIds = "";
        String str = (type == 0) ? "Member trip" : "Suggest Trip";

        if (type == 0) {
            redownloadIds = TripPreferences.getMemberRedownloadPlanId(context);
        } else if (type == 1) {
            redownloadIds = TripPreferences.getSuggestRedownloadPlanId(context);
        }

        // String.split drops trailing empty strings, so a pool of "A,B," yields ["A","B"].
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
     * A JSONException stops the loop, and the objects collected before the failing element are
     * still returned.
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
     * The order here matters: the temporary plans are read before savePlans overwrites rows, and
     * the upload pool is emptied because these plans come from the server.
     */
    public static void savePlanList(Context context, ArrayList<JSONObject> planArray) {
        String memberName = MemberHelper.getMemberName(context);
        ArrayList<PlanSummary> plans = PlanSyncUtils.parsePlanRecords(planArray, memberName);

        // Setting cachedAt to updateTimeUtc (120 stays 120) marks each plan as matching the server
        // at save time.
        copyFieldToSyncValue(plans);

        ArrayList<PlanSummary> existingCrudePlans = TripDatabase.getPlansWithTempPrefix(context);

        //handle plan details if needed and save to database
        TripDatabase.savePlans(context, plans);

        TripPreferences.setMemberNeedUploadPlanId(context, "");

        //handle plan ids if needed and put them into redownload pool
        saveMergedPlans(context, plans, existingCrudePlans);
    }

    public static void copyFieldToSyncValue(ArrayList<PlanSummary> planList) {
        for (PlanSummary plan : planList) {
            plan.cachedAt = plan.updateTimeUtc;
        }
    }

    static void saveMergedPlans(Context context, ArrayList<PlanSummary> memberPlans, ArrayList<PlanSummary> localTemporaryPlans) {
        // The saved server plans are the first list, so their ids go into the member redownload
        // pool unless a local copy is at least as new and has detail.
        String planIdsToRedownload = PlanSyncUtils.collectPlanIdsToRedownload(context, memberPlans, localTemporaryPlans);
        TripPreferences.setMemberRedownloadPlanId(context, planIdsToRedownload);
    }

    public static void addPlanId(Context context, String planId) {
        String existing = TripPreferences.getMemberRedownloadPlanId(context);
        // The id is appended without checking for duplicates, so calling this twice with A on a
        // pool of "A," gives "A,A,A,".
        TripPreferences.setMemberRedownloadPlanId(context, existing + planId + ",");
    }
}
