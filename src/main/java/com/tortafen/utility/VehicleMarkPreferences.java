/*
 * Stores a chosen index for each vehicle mark in the NaviKing2_Settings preferences, under a key
 * built from the mark's id. The selected vehicle type and the mark for each index are delegated to
 * VehicleRouting and are not stored here.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.navi.VehicleRouting;
import com.tortafen.navi.vehicle.VehicleMark;

public class VehicleMarkPreferences {

    public static int getSelectedVehicleMarkIndex(Context context) {
        return VehicleRouting.getVehicleType(context);
    }

    public static void setVehicleMarkIndex(Context context, VehicleMark vehicleMark, int index) {
        String key = buildVehicleMarkKey(vehicleMark);
        SharedPreferences.Editor editor = NaviSettings.getPrefs(context, "NaviKing2_Settings").edit();
        editor.putInt(key, index);
        // commit writes synchronously, so the new value is on disk before the method returns.
        editor.commit();
    }

    public static int getVehicleMarkIndex(Context context, VehicleMark vehicleMark) {
        String key = buildVehicleMarkKey(vehicleMark);
        // Returns 0 for a mark that has never been given an index.
        return NaviSettings.getPrefs(context, "NaviKing2_Settings").getInt(key, 0);
    }

    public static void setVehicleMark(Context context, int index, int vehicleMarkId) {
        VehicleRouting.setVehicleType(context, index, vehicleMarkId);
    }

    public static int getVehicleMark(Context context, int index) {
        return VehicleRouting.getVehicleTypeIndex(context, index);
    }

    static String buildVehicleMarkKey(VehicleMark vehicleMark) {
        String prefix = "UserSelectedVehiclemarkIndex";
        // For example, a mark with id 3 gives the key UserSelectedVehiclemarkIndex3.
        return prefix + vehicleMark.getId();
    }
}
