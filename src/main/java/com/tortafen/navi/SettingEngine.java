/*
 * Owns the one shared preferences instance that every settings class reads, and pushes saved
 * settings into the native engine. getPrefs loads the default preferences on first use and caches
 * them statically. After that, later context arguments are ignored, and any direct read of prefs
 * needs getPrefs, ensurePrefs or getPrefsEditor to have run. applyAllSettings walks each setting
 * group and sends its stored value, or its default when nothing is stored, to the engine.
 * reloadSettings wipes the stored values and applies again, so the engine ends up on defaults.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tortafen.navi.jni.EvvovoApi$SpeedCam;
import com.tortafen.navi.jni.EvvovoApi.VehicleApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Setting;
import com.tortafen.navi.vehicle.VehicleMark;
import com.tortafen.ui.navi.MapViewActivity;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.ui.settings.DisplaySettings;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DeviceUtil;
import com.tortafen.utility.MapIconParser;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.RemainDayPrefs;
import com.tortafen.utility.VehicleMarkPreferences;
import com.tortafen.utility.gpslog.GpsLogRecorder;

/**
 * 處理 Setting 相關設定
 */
public class SettingEngine {

    /**
     * Decided once, when the class loads; log follows it through logEnabled.
     */
    public static final boolean debugEnabled = DebugLog.isDebugEnabled();
    private static final boolean logEnabled = debugEnabled;

    /**
     * Null until getPrefs runs; after that it is shared by every settings class in this package,
     * which read it without a context.
     */
    protected static SharedPreferences prefs;

    public static void log(String msg) {
        if (logEnabled) {
            DebugLog.log("SettingEngine", msg);
        }
    }

    /**
     * 取得引擎基本資訊.
     */
    public static String getEngineVersion() {
        return EngineApi.SYS_GetEngineVersion();
    }

    public static void setMapViewFlag() {
        MapViewActivity.needsViewModeRestore = true;
    }

    /**
     * 設定 CameraView 之 Sound
     */
    public static void setSpeedCamSound(int speedCamType, boolean isOn) {
        // The engine takes an int flag, so true becomes 1 and false becomes 0.
        EvvovoApi$SpeedCam.CAMERA_SetSound(speedCamType, isOn ? 1 : 0);
    }

    /**
     * 將功能設定設到引擎 (Boolean 參數)
     */
    public static void setExtInfoBool(int firstType, int secondType, boolean isOn) {
        EngineApi$Setting.SYS_SetExtInfo(firstType, secondType, isOn);

        log("Set SYS SetExtInfo mainType : " + firstType
                + ", secondType :" + secondType + ", status:" + isOn);
    }

    /**
     * 將功能設定設到引擎 (Integer 參數)
     */
    public static void setExtInfoInt(int firstType, int secondType, int isOn) {
        EngineApi$Setting.SYS_SetExtInfo(firstType, secondType, isOn);

        log("Set SYS SetExtInfo mainType : " + firstType
                + ", secondType :" + secondType + ", status:" + isOn);
    }

    /**
     * Get Remind Warning With Camera.
     */
    public static boolean getRemindWarningWithCamera() {
        // The engine query runs here even when logging is off, because the message is built before
        // log checks the flag; the query then runs again on the next line.
        log("Get Remind Warning With Camera :" + EngineApi$Setting.SYS_GetRemindWarningWithCamera());
        return EngineApi$Setting.SYS_GetRemindWarningWithCamera();
    }

    public static void setRoadSignUsing(boolean isShow) {
        EngineApi$Setting.SYS_SetUsingRoadSign(isShow);
        log("Set Using Road Sign :" + isShow);
    }

    /**
     * 設定是否要做路段分歧資訊顯示
     */
    public static void setShowLaneInfo(boolean isShow) {
        EngineApi$Setting.SYS_SetShowLaneInfo(isShow);
        log("Set Show Lane Info :" + isShow);
    }

    public static void ensurePrefs(Context context) {
        getPrefs(context);
    }

    /**
     * Loads the preferences first, so a setter can be the first call after start-up.
     */
    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        getPrefs(context);
        return prefs.edit();
    }

    public static void clearPrefs(Context context) {
        SharedPreferences p = getPrefs(context);

        // Uses the cached prefs, the same object that p refers to, so the log below prints the
        // contents after clearing.
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();

        DebugLog.log("SettingEngine", p.getAll().toString());
    }

    public static SharedPreferences getPrefs(Context context) {
        // Only the first call reads the context, and its contents are logged just that once.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            DebugLog.log("SettingEngine", prefs.getAll().toString());
        }

        return prefs;
    }

    private static void applyDisplaySettings(Context context) {
        boolean isOn;
        for (int i = 0; i < DisplaySettings.keys.length; i++) {
            String setting_key = DisplaySettings.keys[i];

            // Get SharedPerferences and Poi Id Array.
            isOn = prefs.getBoolean(setting_key, true);
            // Drops the first seven characters, "display", to get the icon category name, so a key
            // such as displayX becomes X; each key must be at least that long, or substring
            // throws.
            setting_key = setting_key.substring("display".length(), setting_key.length());
            int[] poi_id_list = MapIconParser.findIconIndexes(context, setting_key);

            // A category with no icon indexes is logged and skipped, and the remaining keys still
            // apply.
            if (poi_id_list == null) {
                Log.e("SettingEngine", "Can not find " + setting_key + " catgory list");
                continue;
            }

            // Set engine.
            for (int j = 0; j < poi_id_list.length; j++) {
                // Every icon index in the category gets the same on/off value from its display
                // key.
                PoiCategorySetting.setPoiCategory(poi_id_list[j], isOn);
            }
        }
    }

    private static boolean isShowTmcRing() {
        return prefs.getBoolean("showTMCRing", true);
    }

    private static void setTmcRingVisible(boolean isOn) {
        SettingEngine.setExtInfoBool(2, 1, isOn);
    }

    private static void applyCameraSettings() {
        // Extended-info type 3, subtype 0 carries the overall camera view toggle; the four sound
        // flags below follow CameraViewSettings in type order 0 to 3.
        setExtInfoBool(3, 0,
                prefs.getBoolean("showCameraView", true));

        setSpeedCamSound(0,
                CameraViewSettings.isFixedViewOn());

        setSpeedCamSound(1,
                CameraViewSettings.isMobileViewOn());

        setSpeedCamSound(2,
                CameraViewSettings.isDistanceViewOn());

        setSpeedCamSound(3,
                CameraViewSettings.isRedLightViewOn());
    }

    private static void applyRoadLimitSettings() {
        setExtInfoBool(4, 0,
                prefs.getBoolean("showRoadLimitView", true));

        // The ring type comes from RoadLimitRing; the rule ring type below defaults to 2 when
        // nothing is saved.
        setExtInfoInt(4, 1,
                RoadLimitRing.getRoadLimitRingType());

        int u_RoadLimitRuleRingType = prefs.getInt("showRoadLimitRuleRingType", 2);

        RoadLimitRing.applyRoadLimitRule(u_RoadLimitRuleRingType);
    }

    private static void applyRoadDirectionSettings() {
        final boolean isOn = prefs.getBoolean("showRoadDirectionView", true);
        setRoadSignUsing(isOn);
    }

    private static void applyMultiRoadDirectionSettings() {
        final boolean isOn = prefs.getBoolean("showMultiRoadDirectionView", true);
        setShowLaneInfo(isOn);
    }

    private static void applyNationalBuildingSettings() {
        final boolean isOn = prefs.getBoolean("showNationalBuildingView", true);
        HighwayBuildingSettings.setHighwayBuilding(isOn);
    }

    public static int getNaviViewMode(Context context) {
        getPrefs(context);
        // A null context gives mode 0 even when the preferences are already loaded; a missing key
        // also gives 0.
        return (context == null || prefs == null) ? 0
                : prefs.getInt("naviViewMode", 0);
    }

    public static void setNaviViewMode(Context context, int naviViewMode, boolean isZoomMode) {

        // Modes 0, 1 and 4 pick a zoom or plain variant. Modes 2 and 3 ignore isZoomMode and first
        // set proxy float 0x08 to 0.0f. Any other value changes nothing in the engine but is still
        // saved below.
        switch (naviViewMode) {
            case 0:
                if (isZoomMode) {
                    EngineApi.MV3D_SetStandardViewForZoom();
                } else {
                    EngineApi.MV3D_SetStandardView();
                }
                break;
            case 1:
                if (isZoomMode) {
                    EngineApi.MV3D_SetDriveViewForZoom();
                } else {
                    EngineApi.MV3D_SetDriveView();
                }
                break;
            case 2:
                EngineApi.ApiProxy_setFloat(0x08, 0.0f);
                EngineApi.MV3D_SetHeadingup();
                break;
            case 3:
                EngineApi.ApiProxy_setFloat(0x08, 0.0f);
                EngineApi.MV3D_SetNorthup();
                break;
            case 4:
                if (isZoomMode) {
                    EngineApi.MV3D_SetMixViewForZoom();
                } else {
                    EngineApi.MV3D_SetMixView();
                }
                break;
        }

        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("naviViewMode", naviViewMode);
        editor.commit();
    }

    public static void refreshEngineViews() {
        for (int i = 0; i < 10; i++) {
            EngineApi.ApiProxy_execute(13);
        }
        EngineApi.ApiProxy_execute(14);
    }

    private static void applyUtilityFlag(Context context) {
        boolean isGpsLog = GpsLogRecorder.isGpsLogEnabled(context);
        Boolean isRecordingGpsLog = isGpsLog;
        if (isRecordingGpsLog) {
            GpsLogRecorder.startRecord(context);
        }
    }

    /**
     * Steps run in a fixed order: traffic view and ring, complex views, cameras, road limits, road
     * signs, lanes, highway buildings, guide line, rerouting voice, POI display, colour and
     * building models, voice languages, volumes, the view-restore flag, keyboard, vehicle mark,
     * and finally GPS logging.
     */
    public static void applyAllSettings(Context context, boolean isRestartVewModeNeeded) {
        // Must come first, because most helpers below read prefs directly and would hit null
        // otherwise.
        SettingEngine.ensurePrefs(context);

        boolean isTmcView;
        boolean isShowTmcRing;

        isTmcView = TrafficCameraView.isTmcView(context);
        isShowTmcRing = isShowTmcRing();

        TrafficCameraView.applyTmcView(isTmcView);
        setTmcRingVisible(isShowTmcRing);

        ComplexSimViewSettings.setComplexSimView(ComplexSimViewSettings.isComplexSimViewOn());
        ComplexRoadViewSettings.setComplexRoadView(ComplexRoadViewSettings.isComplexRoadViewOn());

        applyCameraSettings();
        applyRoadLimitSettings();
        applyRoadDirectionSettings();
        applyMultiRoadDirectionSettings();
        applyNationalBuildingSettings();

        RoadGuideLineSettings.applyDestinationLine();
        ReroutingVoice.applyReroutingVoice(context);

        applyDisplaySettings(context);

        ColorSettings.applyColorMode();
        Building3DSetting.applySavedCitymodel();
        Building3DSetting.applySavedLandMark();

        applyVoiceLanguages(context);
        VoiceLanguage.applySavedVoiceLanguage();

        OtherMediaVolume.refresh();

        setMapViewFlag();

        setTtsVolume();

        KeyboardSettings.applyKeyboardType(context);
        applyVehicleMark(context);

        applyUtilityFlag(context);
    }

    private static void applyVoiceLanguages(Context context) {
        // Small screens apply VoiceRecognizeLanguage's saved value; all other screens apply
        // Voice3DLanguage's.
        boolean isNavi = DeviceUtil.isSmallScreen(context);

        if (isNavi) {
            VoiceRecognizeLanguage.applySavedVoiceRecognizeLanguage(context);
        } else {
            Voice3DLanguage.applySavedVoice3DLanguage(context);
        }
    }

    private static void applyVehicleMark(Context context) {
        // The mark chosen for the current route index is resolved to its stored index before the
        // engine gets both values.
        int targetIndex = VehicleMarkPreferences.getVehicleMark(context, RouteActivity.currentRouteIndex);
        VehicleApi.setVehicleMark(targetIndex,
                VehicleMarkPreferences.getVehicleMarkIndex(context, new VehicleMark(targetIndex)));
    }

    private static void setTtsVolume() {
        // The volume is fixed at 9, whatever any stored setting says.
        EngineApi$Setting.SND_TTS_SetVolumn(9);
    }

    public static void reloadSettings(Context context) {
        // Runs before the preferences are wiped below.
        MemberHelper.syncFavoritesIfNeeded(context);

        // After both clears, every getter falls back to its default, so applyAllSettings sends
        // default values, apart from the three remain-day flags set just before it.
        clearPrefs(context);
        NaviSettings.clearSettings(context);

        resetViews();
        enableEsFeatures(context);
        applyAllSettings(context, true);
    }

    private static void resetViews() {
        refreshEngineViews();
    }

    private static void enableEsFeatures(Context context) {
        RemainDayPrefs.setRemainDayLessThan10Day(context, true);
        RemainDayPrefs.setRemainDayLessThan20Day(context, true);
        RemainDayPrefs.setRemainDayLessThan30Day(context, true);
    }
}
