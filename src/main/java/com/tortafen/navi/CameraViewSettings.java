/*
 * Reads and writes four on/off toggles for speed and red-light camera warnings in the shared
 * preferences that SettingEngine holds. The getters read SettingEngine.prefs directly, so one of
 * getPrefs, ensurePrefs or getPrefsEditor must have run first. Each setter loads the preferences
 * itself through getPrefsEditor. Every toggle defaults to true when its key is absent.
 * SettingEngine's camera step sends these four values to the engine as sound flags for camera
 * types 0 to 3, in this order.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 處理 Setting 相關設定的 安全預警
 */
public class CameraViewSettings {

    /* Camera View Setting */
    /** 固定測速照相 */
    public static String fixedViewKey = "showCameraFixedView";
    /** 流動測速照相 */
    public static String mobileViewKey = "showCameraMobileView";

    /**
     * Renaming any of these keys leaves values already saved under the old name unread, so every
     * toggle falls back to true.
     */
    public static String distanceViewKey = "showCameraDistanceView";
    public static String redLightViewKey = "showCameraRedLightfailingView";

    /** 是否顯示 固定測速照相 */
    public static boolean isFixedViewOn() {
        return SettingEngine.prefs.getBoolean(fixedViewKey, true);
    }

    /** 設定顯示 固定測速照相 */
    public static void setFixedView(Context context, boolean isOn) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putBoolean(fixedViewKey, isOn);
        editor.commit();
    }

    /** 是否顯示 流動測速照相 */
    public static boolean isMobileViewOn() {
        return SettingEngine.prefs.getBoolean(mobileViewKey, true);
    }

    /** 設定顯示 流動測速照相 */
    public static void setMobileView(Context context, boolean isOn) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putBoolean(mobileViewKey, isOn);
        editor.commit();
    }

    /** 是否顯示 重點區間測速照相 */
    public static boolean isDistanceViewOn() {
        return SettingEngine.prefs.getBoolean(distanceViewKey, true);
    }

    /** 設定顯示 重點區間測速照相 */
    public static void setDistanceView(Context context, boolean isOn) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putBoolean(distanceViewKey, isOn);
        editor.commit();
    }

    /** 是否顯示 闖紅燈照相 */
    public static boolean isRedLightViewOn() {
        return SettingEngine.prefs.getBoolean(redLightViewKey, true);
    }

    /** 設定顯示 闖紅燈照相 */
    public static void setRedLightView(Context context, boolean isOn) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putBoolean(redLightViewKey, isOn);
        editor.commit();
    }

}
