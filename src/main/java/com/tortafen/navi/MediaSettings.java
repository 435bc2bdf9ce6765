/*
 * Saves two flags in the shared preferences: upgradeRTL, default false, and naviInBackground,
 * default true. Only isUpgradeRtl loads the preferences itself. The setters load them through
 * getPrefsEditor.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 處理 Setting 相關設定的 其他設定
 */
public class MediaSettings {

    public static String upgradeRtlKey = "upgradeRTL";

    public static String mediaPlayerTypeKey = "iOSMediaPlayerType";

    public static boolean isUpgradeRtl(Context context) {
        SettingEngine.ensurePrefs(context);
        return SettingEngine.prefs.getBoolean(upgradeRtlKey, false);
    }

    public static void setUpgradeRtl(Context context, boolean isUpgrade) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putBoolean(upgradeRtlKey, isUpgrade);
        editor.commit();
    }

    /**
     * Requires the prefs to be loaded already.
     */
    public static boolean isNaviInBackground() {
        return SettingEngine.prefs.getBoolean("naviInBackground", true);
    }

    public static void setMediaPlayerType(Context context, boolean isNaviInBackground) {
        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        // Writes the literal key naviInBackground, the key that isNaviInBackground reads, not
        // mediaPlayerTypeKey.
        editor.putBoolean("naviInBackground", isNaviInBackground);
        editor.commit();
    }

}
