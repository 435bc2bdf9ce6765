/*
 * Captures a set of settings as JSON and applies such JSON back. writeSettings reads each setting
 * through a static getter on the class that owns it and writes one flat object of booleans and
 * ints. buildSyncRequest places that object in an array next to the account's input code, while
 * exportSettings returns the object alone. restoreSettings reads the first object of a JSONArray
 * and calls the matching setter for each key that is present and not null, so key names and value
 * types must stay in step between the two methods. storeSyncData and getSyncCode pass a raw string
 * to and from NaviSettings.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;

import com.tortafen.api.AccountManager;
import com.tortafen.navi.CameraViewSettings;
import com.tortafen.navi.MediaPlayerType;
import com.tortafen.navi.ViewVisibility;
import com.tortafen.navi.MediaSettings;
import com.tortafen.navi.KeyboardSettings;
import com.tortafen.navi.ColorSettings;
import com.tortafen.navi.OtherMediaVolume;
import com.tortafen.navi.ReroutingVoice;
import com.tortafen.navi.RoadLimitRing;
import com.tortafen.navi.VehicleRouting;
import com.tortafen.navi.Building3DSetting;
import com.tortafen.navi.PoiCategorySetting;
import com.tortafen.navi.TrafficCameraView;
import com.tortafen.navi.Voice3DLanguage;
import com.tortafen.navi.VoiceRecognizeLanguage;
import com.tortafen.navi.Volume;
import com.tortafen.navi.vehicle.VehicleMark;
import com.tortafen.utility.gpslog.GpsLogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步設定值存取工具
 * <p/>
 * 1) 擷取設定值為 jsonString
 * 2) 以 jsonString 回復設定值
 */
public class SyncSettingsHelper {

    /**
     * Keys of the outer request object built by buildSyncRequest: the account's input code, and
     * the array that holds the settings object.
     */
    private static final String K_INPUT_CODE = "input_code";
    private static final String K_INPUT_DATAS = "input_datas";
    
    /**
     * Tag passed to DebugLog when restoreSettings has nothing to apply.
     */
    protected static final String LOG_TAG = "SyncSettingsValuesHelper";

    /**
     * Applies settings from the first object of jdev and returns whether there was an object to
     * read. A value that cannot be read as the requested type makes getBoolean or getInt throw
     * JSONException, which stops the method midway: settings applied by earlier branches stay
     * changed and later ones are skipped.
     */
    public static boolean restoreSettings(Context context, JSONArray jdev) throws JSONException {
        // A null or empty array changes nothing and returns false, so callers can tell an empty
        // sync from a restored one.
        if (jdev == null || jdev.length() == 0) {
            DebugLog.log(LOG_TAG, "nothing to recovery setting values");
            return false;
        }
        // Only element 0 is read, and any further objects in the array are ignored. If element 0
        // is not a JSON object, getJSONObject throws JSONException.
        JSONObject jdata = jdev.getJSONObject(0);

        // isNull is true both for a missing key and for an explicit JSON null, so each setting
        // absent from the data keeps its current value; every branch below follows this pattern.
        if(jdata.isNull(MediaSettings.upgradeRtlKey) == false) {
            MediaSettings.setUpgradeRtl(context, jdata.getBoolean(MediaSettings.upgradeRtlKey));
        }

        if(jdata.isNull(TrafficCameraView.keyTMCView) == false) {
            TrafficCameraView.setTmcView(context, jdata.getBoolean(TrafficCameraView.keyTMCView));
        }

        if(jdata.isNull(TrafficCameraView.keyCCTVView) == false) {
            TrafficCameraView.setCctvView(context, jdata.getBoolean(TrafficCameraView.keyCCTVView));
        }

        if(jdata.isNull(ViewVisibility.keyComplexSimView) == false) {
            ViewVisibility.setComplexSimView(context, jdata.getBoolean(ViewVisibility.keyComplexSimView));
        }

        if(jdata.isNull(ViewVisibility.keyComplexRoadView) == false) {
            ViewVisibility.setComplexRoadView(context, jdata.getBoolean(ViewVisibility.keyComplexRoadView));
        }

        if(jdata.isNull(CameraViewSettings.fixedViewKey) == false) {
            CameraViewSettings.setFixedView(context, jdata.getBoolean(CameraViewSettings.fixedViewKey));
        }

        if(jdata.isNull(CameraViewSettings.mobileViewKey) == false) {
            CameraViewSettings.setMobileView(context, jdata.getBoolean(CameraViewSettings.mobileViewKey));
        }

        if(jdata.isNull(CameraViewSettings.distanceViewKey) == false) {
            CameraViewSettings.setDistanceView(context, jdata.getBoolean(CameraViewSettings.distanceViewKey));
        }

        if(jdata.isNull(CameraViewSettings.redLightViewKey) == false) {
            CameraViewSettings.setRedLightView(context, jdata.getBoolean(CameraViewSettings.redLightViewKey));
        }

        // Integer settings use getInt, which also accepts a numeric string and truncates a
        // fractional number, for example 2.7 becomes 2.
        if(jdata.isNull(RoadLimitRing.keyRoadLimitRingType) == false){
            RoadLimitRing.setRoadLimitRingType(context, jdata.getInt(RoadLimitRing.keyRoadLimitRingType));
        }

        if(jdata.isNull(RoadLimitRing.keyRoadLimitRuleRingType) == false){
            RoadLimitRing.setRoadLimitRuleRingType(context, jdata.getInt(RoadLimitRing.keyRoadLimitRuleRingType));
        }

        if(jdata.isNull(ViewVisibility.keyRoadDirectionView) == false) {
            ViewVisibility.setRoadDirectionView(context, jdata.getBoolean(ViewVisibility.keyRoadDirectionView));
        }

        if(jdata.isNull(ViewVisibility.keyMultiRoadDirectionView) == false) {
            ViewVisibility.setMultiRoadDirectionView(context, jdata.getBoolean(ViewVisibility.keyMultiRoadDirectionView));
        }

        if(jdata.isNull(ViewVisibility.keyNationalBuildingView) == false) {
            ViewVisibility.setNationalBuildingView(context, jdata.getBoolean(ViewVisibility.keyNationalBuildingView));
        }
        
        if(jdata.isNull(ViewVisibility.keyDestinationLineView) == false) {
            ViewVisibility.setDestinationLineView(context, jdata.getBoolean(ViewVisibility.keyDestinationLineView));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyGovernment) == false) {
        	PoiCategorySetting.setGovernmentPoi(context, jdata.getBoolean(PoiCategorySetting.keyGovernment));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyFinance) == false) {
        	PoiCategorySetting.setFinancePoi(context, jdata.getBoolean(PoiCategorySetting.keyFinance));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyEducation) == false) {
        	PoiCategorySetting.setEducationPoi(context, jdata.getBoolean(PoiCategorySetting.keyEducation));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyFood) == false) {
        	PoiCategorySetting.setFoodPoi(context, jdata.getBoolean(PoiCategorySetting.keyFood));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyTransit) == false) {
        	PoiCategorySetting.setTransitPoi(context, jdata.getBoolean(PoiCategorySetting.keyTransit));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyGasStation) == false) {
        	PoiCategorySetting.setGasStationPoi(context, jdata.getBoolean(PoiCategorySetting.keyGasStation));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyParking) == false) {
        	PoiCategorySetting.setParkingPoi(context, jdata.getBoolean(PoiCategorySetting.keyParking));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyOtherCarService) == false) {
        	PoiCategorySetting.setOtherCarServicePoi(context, jdata.getBoolean(PoiCategorySetting.keyOtherCarService));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyShopping) == false) {
        	PoiCategorySetting.setShoppingPoi(context, jdata.getBoolean(PoiCategorySetting.keyShopping));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyMedicalService) == false) {
        	PoiCategorySetting.setMedicalServicePoi(context, jdata.getBoolean(PoiCategorySetting.keyMedicalService));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyTravel) == false) {
        	PoiCategorySetting.setTravelPoi(context, jdata.getBoolean(PoiCategorySetting.keyTravel));
        }
        
        if(jdata.isNull(PoiCategorySetting.keyOthers) == false) {
        	PoiCategorySetting.setOthersPoi(context, jdata.getBoolean(PoiCategorySetting.keyOthers));
        }
        
        if(jdata.isNull(ColorSettings.naviColorTypeKey) == false){
        	ColorSettings.setNaviColorType(context, jdata.getInt(ColorSettings.naviColorTypeKey));
        }
        
        if(jdata.isNull(Building3DSetting.keyCitymodel) == false ){
        	Building3DSetting.setCitymodel(context,jdata.getBoolean(Building3DSetting.keyCitymodel));
        }
        
        if(jdata.isNull(Building3DSetting.keyLandMark) == false ){
        	Building3DSetting.setLandMark(context,jdata.getBoolean(Building3DSetting.keyLandMark));
        }
        
        if(jdata.isNull(Volume.keyVolume) == false){
        	Volume.setVolume(context, jdata.getInt(Volume.keyVolume));
        }
        
        //other volume
        if(jdata.isNull(MediaSettings.mediaPlayerTypeKey) ==false)
        {
        	// The other-media volume is read under MediaSettings.mediaPlayerTypeKey, the same key
        	// writeSettings uses for it, so the value round-trips; the player type itself comes
        	// from MediaPlayerType.keyMediaPlayerType just below.
        	OtherMediaVolume.setOtherMediaVolume(context, jdata.getInt(MediaSettings.mediaPlayerTypeKey));
        }
        
        if(jdata.isNull(MediaPlayerType.keyMediaPlayerType) == false) {
        	MediaPlayerType.setMediaPlayerType(context, jdata.getInt(MediaPlayerType.keyMediaPlayerType));
        }
        
        if(jdata.isNull("naviInBackground") == false) {
            // Literal keys from here on must match the literals in writeSettings character for
            // character; this one carries the value writeSettings takes from
            // MediaSettings.isNaviInBackground.
            MediaSettings.setMediaPlayerType(context, jdata.getBoolean("naviInBackground"));
        }

        if(jdata.isNull("vehicleType") == false) {
            // context must be an Activity whenever any vehicle or routing key is present, or this
            // cast throws ClassCastException. The second argument, 0, 1 or 2, matches the key
            // suffix: none, "1", "2".
            VehicleRouting.setVehicleTypeOption((Activity)context, 0, jdata.getInt("vehicleType"));
        }

        if(jdata.isNull("routingMode") == false) {
            VehicleRouting.setRoutingMode((Activity)context, 0, jdata.getInt("routingMode"));
        }
        
        if(jdata.isNull("vehicleType1") == false) {
            VehicleRouting.setVehicleTypeOption((Activity)context, 1, jdata.getInt("vehicleType1"));
        }

        if(jdata.isNull("routingMode1") == false) {
            VehicleRouting.setRoutingMode((Activity)context, 1, jdata.getInt("routingMode1"));
        }
        
        if(jdata.isNull("vehicleType2") == false) {
            VehicleRouting.setVehicleTypeOption((Activity)context, 2, jdata.getInt("vehicleType2"));
        }

        if(jdata.isNull("routingMode2") == false) {
            VehicleRouting.setRoutingMode((Activity)context, 2, jdata.getInt("routingMode2"));
        }

        if(jdata.isNull("markCar") == false) {
            // Each mark key maps to a fixed VehicleMark id: car 0, big bike 1, scooter 2, truck 3,
            // big truck 4. The keys are read in a different order from the ids, and writeSettings
            // uses the same mapping, so changing an id on one side alone moves a stored mark to
            // another vehicle.
            VehicleMarkPreferences.setVehicleMarkIndex(context, new VehicleMark(0), jdata.getInt("markCar"));
        }

        if(jdata.isNull("markScooter") == false) {
            VehicleMarkPreferences.setVehicleMarkIndex(context, new VehicleMark(2), jdata.getInt("markScooter"));
        }

        if(jdata.isNull("markBigBike") == false) {
            VehicleMarkPreferences.setVehicleMarkIndex(context, new VehicleMark(1), jdata.getInt("markBigBike"));
        }

        if(jdata.isNull("markTruck") == false) {
            VehicleMarkPreferences.setVehicleMarkIndex(context, new VehicleMark(3), jdata.getInt("markTruck"));
        }

        if(jdata.isNull("markBigTruck") == false) {
            VehicleMarkPreferences.setVehicleMarkIndex(context, new VehicleMark(4), jdata.getInt("markBigTruck"));
        }

        if(jdata.isNull("vrBeepSoundType") == false) {
            VoiceBeepPreferences.setVrBeepSoundType(context, jdata.getInt("vrBeepSoundType"));
        }

        if(jdata.isNull(ReroutingVoice.keyReroutingVoice) == false) {
            ReroutingVoice.setReroutingVoice(context, jdata.getBoolean(ReroutingVoice.keyReroutingVoice));
        }

        if(jdata.isNull(KeyboardSettings.keyboardTypeKey) == false) {
        	KeyboardSettings.setKeyboardType(context, jdata.getInt(KeyboardSettings.keyboardTypeKey));
        }
        
        if(jdata.isNull(VoiceRecognizeLanguage.keyVoiceRecognizeLanguageType) == false) {
        	VoiceRecognizeLanguage.setVoiceRecognizeLanguageIndex(context, jdata.getInt(VoiceRecognizeLanguage.keyVoiceRecognizeLanguageType));
        }

        if(jdata.isNull(Voice3DLanguage.keyVoice3DLanguageType) == false) {
        	Voice3DLanguage.setVoice3DLanguageIndex(context, jdata.getInt(Voice3DLanguage.keyVoice3DLanguageType));
        }

        if(jdata.isNull("AndroidGpsLocationMethod") == false) {
        	int typeIndex = jdata.getInt("AndroidGpsLocationMethod");
        	// The stored integer is used as an index into GpsSourceType.values(), so reordering or
        	// removing enum constants changes what previously saved data means. An index outside 0
        	// to values().length - 1, for example -1, throws ArrayIndexOutOfBoundsException, which
        	// is unchecked and not a JSONException.
        	GpsSourceType type = GpsSourceType.values()[typeIndex];
        	SystemLocationPrefs.setSystemLocationIndex(context, type);
        }
        
        if(jdata.isNull("androidBackgroundReceiveGpsSignal") == false) {
        	NaviSettings.setBackgroundReceiveGpsSignal(context, jdata.getBoolean("androidBackgroundReceiveGpsSignal"));
        }

        if(jdata.isNull("recordGpsLog") == false) {
        	GpsLogRecorder.setGpsLogEnabled(context, jdata.getBoolean("recordGpsLog"));
        }

        // Reached once element 0 is processed, even if it held none of the known keys, in which
        // case no setting changed.
        return true;
    }

    // 回傳設定值 jsonString
    public static String buildSyncRequest(Context context, boolean datasOnly) {
        // Result shape is {"input_code": code, "input_datas": [settings]} when datasOnly is false,
        // and the same with an empty array when it is true. Any JSONException is printed and null
        // is returned, since inputData is assigned only after the writer finishes.
        String inputCode = AccountManager.getInstance(context).getInputCode();
        String inputData = null;
        try {
            SettingsJsonWriter stringer = new SettingsJsonWriter();

            stringer.object();
            {
                stringer.key(K_INPUT_CODE).value(inputCode);
                // The array opened here stays open across writeSettings and is closed below, so
                // the settings object written into it becomes its single element.
                stringer.key(K_INPUT_DATAS).array();
                if(datasOnly == false) {
                    // writeSettings catches its own JSONException, and its return value is ignored
                    // here; the finished text is read from stringer only after the array and
                    // object are closed.
                    writeSettings(context, stringer);
                }
            }
            stringer.endArray();
            stringer.endObject();

            inputData = stringer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inputData;
    }
    
    /**
     * Writes one object holding every synced setting into stringer and returns the writer's text.
     * stringer must be at a point that accepts a value, such as a fresh writer or an open array,
     * or object() throws JSONException, which is printed and skipped. The returned text includes
     * whatever the caller wrote earlier, so inside buildSyncRequest it still lacks the closing of
     * the outer array and object.
     */
    public static String writeSettings(Context context, SettingsJsonWriter stringer) {
        try {
            
            stringer.object();
            {
            	// Each key written here needs a branch in restoreSettings reading the same type,
            	// putBoolean with getBoolean and putInt with getInt, or the value is written but
            	// never applied, or fails on restore. A pair the writer rejects is printed by
            	// putBoolean or putInt and writing goes on with the next call.
            	stringer.putBoolean(MediaSettings.upgradeRtlKey, MediaSettings.isUpgradeRtl(context));
            	
                stringer.putBoolean(TrafficCameraView.keyTMCView, TrafficCameraView.isTmcView(context));
                stringer.putBoolean(TrafficCameraView.keyCCTVView, TrafficCameraView.isCctvView(context));
                stringer.putBoolean(ViewVisibility.keyComplexSimView, ViewVisibility.getComplexSimView());
                stringer.putBoolean(ViewVisibility.keyComplexRoadView, ViewVisibility.getComplexRoadView());
                stringer.putBoolean(CameraViewSettings.fixedViewKey, CameraViewSettings.isFixedViewOn());
                stringer.putBoolean(CameraViewSettings.mobileViewKey, CameraViewSettings.isMobileViewOn());
                stringer.putBoolean(CameraViewSettings.distanceViewKey, CameraViewSettings.isDistanceViewOn());
                stringer.putBoolean(CameraViewSettings.redLightViewKey, CameraViewSettings.isRedLightViewOn());

                stringer.putInt(RoadLimitRing.keyRoadLimitRingType,RoadLimitRing.getRoadLimitRingType());
                stringer.putInt(RoadLimitRing.keyRoadLimitRuleRingType,RoadLimitRing.getRoadLimitRuleRingType());

                stringer.putBoolean(ViewVisibility.keyRoadDirectionView, ViewVisibility.getRoadDirectionView());
                stringer.putBoolean(ViewVisibility.keyMultiRoadDirectionView, ViewVisibility.getMultiRoadDirectionView());
                stringer.putBoolean(ViewVisibility.keyNationalBuildingView, ViewVisibility.getNationalBuildingView());
                stringer.putBoolean(ViewVisibility.keyDestinationLineView, ViewVisibility.getDestinationLineView());
                
                stringer.putBoolean(PoiCategorySetting.keyGovernment, PoiCategorySetting.getGovernmentPoi());
                stringer.putBoolean(PoiCategorySetting.keyFinance, PoiCategorySetting.getFinancePoi());
                stringer.putBoolean(PoiCategorySetting.keyEducation, PoiCategorySetting.getEducationPoi());
                stringer.putBoolean(PoiCategorySetting.keyFood, PoiCategorySetting.getFoodPoi());
                stringer.putBoolean(PoiCategorySetting.keyTransit, PoiCategorySetting.getTransitPoi());
                stringer.putBoolean(PoiCategorySetting.keyGasStation, PoiCategorySetting.getGasStationPoi());
                stringer.putBoolean(PoiCategorySetting.keyParking, PoiCategorySetting.getParkingPoi());
                stringer.putBoolean(PoiCategorySetting.keyOtherCarService, PoiCategorySetting.getOtherCarServicePoi());
                stringer.putBoolean(PoiCategorySetting.keyShopping, PoiCategorySetting.getShoppingPoi());
                stringer.putBoolean(PoiCategorySetting.keyMedicalService, PoiCategorySetting.getMedicalServicePoi());
                stringer.putBoolean(PoiCategorySetting.keyTravel, PoiCategorySetting.getTravelPoi());
                stringer.putBoolean(PoiCategorySetting.keyOthers, PoiCategorySetting.getOthersPoi());
                
                stringer.putInt(ColorSettings.naviColorTypeKey,ColorSettings.getNaviColorType());
                
                stringer.putBoolean(Building3DSetting.keyCitymodel, Building3DSetting.getCitymodel());
                stringer.putBoolean(Building3DSetting.keyLandMark, Building3DSetting.getLandMark());
                
                stringer.putInt(Volume.keyVolume, Volume.getVolume());
                 
                //other volume
                stringer.putInt(MediaSettings.mediaPlayerTypeKey, OtherMediaVolume.getOtherMediaVolume(context));
                
                stringer.putInt(MediaPlayerType.keyMediaPlayerType, MediaPlayerType.getMediaPlayerType(context));
                stringer.putBoolean("naviInBackground", MediaSettings.isNaviInBackground());

                // The vehicleType keys are filled from getRoutingModeOption and the routingMode
                // keys from getRoutingModeIndex, for slots 0, 1 and 2; restoreSettings writes them
                // back through setVehicleTypeOption and setRoutingMode with the same slot numbers.
                stringer.putInt("vehicleType", VehicleRouting.getRoutingModeOption(context, 0));
                stringer.putInt("routingMode", VehicleRouting.getRoutingModeIndex(context, 0));
                stringer.putInt("vehicleType1", VehicleRouting.getRoutingModeOption(context, 1));
                stringer.putInt("routingMode1", VehicleRouting.getRoutingModeIndex(context, 1));
                stringer.putInt("vehicleType2", VehicleRouting.getRoutingModeOption(context, 2));
                stringer.putInt("routingMode2", VehicleRouting.getRoutingModeIndex(context, 2));

                // These ids pair with the same key names in restoreSettings; a new vehicle kind
                // needs a key, an id and a branch on both sides.
                int markCar = VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(0));
                int markScooter = VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(2));
                int markBigBike = VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(1));
                int markTruck = VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(3));
                int markBigTruck = VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(4));
                stringer.putInt("markCar", markCar);
                stringer.putInt("markScooter", markScooter);
                stringer.putInt("markBigBike", markBigBike);
                stringer.putInt("markTruck", markTruck);
                stringer.putInt("markBigTruck", markBigTruck);

                stringer.putInt("vrBeepSoundType", VoiceBeepPreferences.getVrBeepSoundType(context));
                
                stringer.putBoolean(ReroutingVoice.keyReroutingVoice, ReroutingVoice.getReroutingVoice());
                
                stringer.putInt(KeyboardSettings.keyboardTypeKey, KeyboardSettings.getKeyboardType());

                stringer.putInt(VoiceRecognizeLanguage.keyVoiceRecognizeLanguageType, VoiceRecognizeLanguage.getVoiceRecognizeLanguageIndex());
                
                stringer.putInt(Voice3DLanguage.keyVoice3DLanguageType, Voice3DLanguage.getVoice3DLanguageIndex());

                // Written as an integer that restoreSettings turns back into a GpsSourceType by
                // indexing values(), so the value here must fall within that enum's range.
                stringer.putInt("AndroidGpsLocationMethod", SystemLocationPrefs.getSystemLocationIndex(context));

                stringer.putBoolean("androidBackgroundReceiveGpsSignal", NaviSettings.isBackgroundReceiveGpsSignal(context));

                stringer.putBoolean("recordGpsLog", GpsLogRecorder.isGpsLogEnabled(context));


            }
            // Closes only the settings object; an array or object the caller opened is left for
            // the caller to close.
            stringer.endObject();
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a caught exception, so the text may stop partway through the object.
        return stringer.toString();
    }
    
    

    /**
     * Passes data straight to NaviSettings.setUploadSettingsRawData without parsing it;
     * getSyncCode reads it through the matching getter.
     */
    public static void storeSyncData(Context context, String data) {
        NaviSettings.setUploadSettingsRawData(context, data);
    }

    /**
     * A fresh writer makes the result the bare settings object; restoreSettings expects that
     * object as element 0 of a JSONArray, so it must be wrapped before it can be restored.
     */
    public static String exportSettings(Context context) {
        SettingsJsonWriter writer = new SettingsJsonWriter();
        return writeSettings(context, writer);
    }
    
    /**
     * Returns whatever NaviSettings.getUploadSettingsRawData gives, the counterpart of
     * storeSyncData; nothing here parses or checks it.
     */
    public static String getSyncCode(Context context) {
        return NaviSettings.getUploadSettingsRawData(context);
    }
}
