/*
 * Keeps a keyboard type (0, 1 or 2, default 0) in shared preferences and mirrors it into two
 * SearchInputPrefs flags: whether search uses the system input, and whether quick-pin input is on.
 * setKeyboardType writes both places. applyKeyboardType rebuilds the two flags from the stored
 * type.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.utility.SearchInputPrefs;

public class KeyboardSettings {

    public static String keyboardTypeKey = "keyboardType";
    public static int TYPE_0 = 0;
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int defaultType = TYPE_0;

    public static int getKeyboardType() {
        return SettingEngine.prefs.getInt(keyboardTypeKey, defaultType);
    }

    public static void setKeyboardType(Context context, int type) {

        if (type == TYPE_2) {
            SearchInputPrefs.setSearchInputIsSystem(context, true);
        } else {
            SearchInputPrefs.setSearchInputIsSystem(context, false);

            // Any type other than 2 lands here, so an unknown value such as 5 turns off both
            // system input and quick-pin.
            if (type == TYPE_0) {
                SearchInputPrefs.setQuickPinInputMethod(context, true);
            } else {
                SearchInputPrefs.setQuickPinInputMethod(context, false);

            }
        }

        SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
        editor.putInt(keyboardTypeKey, type);
        editor.commit();
    }

    static void applyKeyboardType(Context context) {

        int type = getKeyboardType();

        if (type == TYPE_0) {
            SearchInputPrefs.setSearchInputIsSystem(context, false);
            SearchInputPrefs.setQuickPinInputMethod(context, true);
        } else if (type == TYPE_1) {
            SearchInputPrefs.setSearchInputIsSystem(context, false);
            SearchInputPrefs.setQuickPinInputMethod(context, false);
        } else { // TYPE_2
            SearchInputPrefs.setSearchInputIsSystem(context, true);
        }
    }
}
