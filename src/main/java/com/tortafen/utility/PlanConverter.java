/*
 * Converts trip data between the forms used locally and for upload. Day-grouped PoiInfo lists
 * become day-grouped UploadPlanData lists, one UploadPlanData becomes a PoiInfo for a given day
 * index, and a JSON string becomes a TravelPlan. The methods share no state and can be called in
 * any order.
 */
package com.tortafen.utility;

import com.tortafen.model.PoiInfo;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanConverter {

    public static ArrayList<ArrayList<UploadPlanData>> toUploadPlanData(ArrayList<ArrayList<PoiInfo>> src) {
        ArrayList<ArrayList<UploadPlanData>> allPlans = new ArrayList<ArrayList<UploadPlanData>>();

        // A null source gives an empty outer list, not null; each inner list keeps the source's
        // grouping and order.
        if (src != null) {
            for (int i = 0; i < src.size(); i++) {
                ArrayList<PoiInfo> temp = src.get(i);
                ArrayList<UploadPlanData> plans = new ArrayList<UploadPlanData>();

                for (int s = 0; s < temp.size(); s++) {
                    PoiInfo result = temp.get(s);
                    UploadPlanData planData = new UploadPlanData(result.poiName, result.lon, result.lat, result.address, "", result.day, result.order, result.uniqueKey, result.memo);
                    planData.poiId = result.poiId;
                    planData.phone = result.phone;
                    plans.add(planData);
                }
                allPlans.add(plans);
            }
        }
        return allPlans;
    }

    public static PoiInfo toPoiInfo(UploadPlanData src, int idx) {
        PoiInfo poi = new PoiInfo();

        poi.lon = src.lon;
        poi.poiId = src.poiId;
        poi.poiName = src.name;
        poi.address = src.address;
        poi.lat = src.lat;
        // idx is zero-based, so idx 0 yields day 1.
        poi.day = idx + 1;
        poi.order = src.sequence;
        poi.memo = src.memo;

        return poi;
    }

    public static TravelPlan parseTravelPlan(String src) {
        TravelPlan tp = new TravelPlan();

        // Null, empty or malformed JSON all return a default-constructed TravelPlan rather than
        // null.
        if (src != null && src.length() > 0) {
            try {
                JSONObject root = new JSONObject(src);
                tp = new TravelPlan(root);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tp;
    }
}
