package com.tortafen.utility;

import com.tortafen.model.PoiInfo;
import com.tortafen.model.TravelPlan;
import com.tortafen.model.UploadPlanData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between local POI lists, upload records and plan JSON.
 */
public class PlanConverter {

    public static ArrayList<ArrayList<UploadPlanData>> toUploadPlanData(ArrayList<ArrayList<PoiInfo>> src) {
        ArrayList<ArrayList<UploadPlanData>> allPlans = new ArrayList<ArrayList<UploadPlanData>>();

        if (src != null) {
            for (int i = 0; i < src.size(); i++) {
                ArrayList<PoiInfo> temp = src.get(i);
                ArrayList<UploadPlanData> plans = new ArrayList<UploadPlanData>();

                for (int s = 0; s < temp.size(); s++) {
                    PoiInfo result = temp.get(s);
                    UploadPlanData planData = new UploadPlanData(result.poiId, result.poiName, result.address, result.latitude, result.longitude, result.day, result.sequence, result.stayTime, result.memo);
                    plans.add(planData);
                }
                allPlans.add(plans);
            }
        }
        return allPlans;
    }

    /**
     * day comes from idx + 1, not from the source's own day field.
     */
    public static PoiInfo toPoiInfo(UploadPlanData src, int idx) {
        PoiInfo poi = new PoiInfo();

        poi.longitude = src.longitude;
        poi.poiId = src.poiId;
        poi.poiName = src.poiName;
        poi.address = src.address;
        poi.latitude = src.latitude;
        poi.day = idx + 1;
        poi.sequence = src.sequence;
        poi.stayTime = src.stayTime;
        poi.memo = src.memo;

        return poi;
    }

    /**
     * Returns an empty TravelPlan, never null, for null, empty or unparsable input.
     */
    public static TravelPlan parseTravelPlan(String src) {
        TravelPlan tp = new TravelPlan();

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
