/*
 * Follows the same pattern as the road view, using the key showComplexSimView and extended-info
 * type 0, subtype 0; the getter needs prefs loaded first.
 */
package com.tortafen.navi;

public class ComplexSimViewSettings {

    public static boolean isComplexSimViewOn() {
        return SettingEngine.prefs.getBoolean("showComplexSimView", true);
    }

    public static void setComplexSimView(boolean isVisible) {
        SettingEngine.setExtInfoBool(0, 0,
                isVisible);
    }

}
