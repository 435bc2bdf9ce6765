/*
 * Turns the guide line on or off in the engine, sending 2 for on and 0 for off;
 * applyDestinationLine reads the saved destinationLineView flag (default true) and sends it, and
 * needs prefs loaded first.
 */
package com.tortafen.navi;

import com.tortafen.navi.jni.EngineApi$Setting;

public class RoadGuideLineSettings {

    public static void setDrawGuideLine(boolean isOn) {
        if (isOn) {
            EngineApi$Setting.SYS_SetDrawGuideLine(2);
        } else {
            EngineApi$Setting.SYS_SetDrawGuideLine(0);
        }

        SettingEngine.log("Set Show Draw Guide Line : " + isOn);
    }

    static void applyDestinationLine() {
        boolean isOn = SettingEngine.prefs.getBoolean("destinationLineView", true);

        SettingEngine.log("DESTINATION_LINE:" + isOn);
        setDrawGuideLine(isOn);
    }

}
