/*
 * Reads the showComplexRoadView toggle (default true; prefs must already be loaded) and sends a
 * visibility flag to the engine as extended-info type 1, subtype 0.
 */
package com.tortafen.navi;

public class ComplexRoadViewSettings {

    static boolean isComplexRoadViewOn() {
        return SettingEngine.prefs.getBoolean("showComplexRoadView", true);
    }

    static void setComplexRoadView(boolean isVisible) {
        SettingEngine.setExtInfoBool(1, 0, isVisible);
    }
}
