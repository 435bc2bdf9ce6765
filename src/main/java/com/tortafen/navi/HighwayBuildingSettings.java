/*
 * Forwards the highway-building flag to the engine and logs it; nothing is stored here, so
 * SettingEngine re-sends the saved showNationalBuildingView value on each full apply.
 */
package com.tortafen.navi;

import com.tortafen.navi.jni.EngineApi$Setting;

public class HighwayBuildingSettings {

    public static void setHighwayBuilding(boolean isOn) {
        EngineApi$Setting.SYS_SetHighwayMode(isOn);
        SettingEngine.log("Set Show Highway Building  :" + isOn);
    }


}
