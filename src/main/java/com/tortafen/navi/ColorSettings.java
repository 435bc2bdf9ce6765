/*
 * Stores the chosen map colour type and passes it to the engine, which accepts only 0 to 2 (the
 * log text labels them sun, night and auto); applyColorMode reads the same key and default, 2,
 * that getNaviColorType uses.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tortafen.navi.jni.EngineApi$Setting;

public class ColorSettings {

    public static String naviColorTypeKey = "naviColorType";
    public static int defaultColorType = 2;

    public static int getNaviColorType() {
        return SettingEngine.prefs.getInt(naviColorTypeKey, defaultColorType);
    }

    public static void setNaviColorType(Context context, int type) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putInt(naviColorTypeKey, type);
        editor.commit();
    }

    public static void setMapColorMode(int color) {

        // A value outside 0..2, such as 3 or -1, is logged as an error and never reaches the
        // engine, but the line below still logs it.
        if (color >= 0 && color <= 2) {
            EngineApi$Setting.SYS_SetMapColorMode(color);
        } else {
            Log.e("SettingEngine", "value is out of range!");
        }

        SettingEngine.log("MAP_COLOR_MODE is " + color + "(0:sun, 1:night , 2:auto)");
    }

    static void applyColorMode() {
        setMapColorMode(SettingEngine.prefs.getInt("naviColorType", 2));
    }


}
