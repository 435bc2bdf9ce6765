/*
 * Reads and writes per-route vehicle type and routing mode preferences in slots chosen by
 * routingIndex: 0 uses the bare key, and 1 or 2 append that digit. Vehicle types are stored as the
 * display string from RouteOptionHelper.getVehicleTypes and turned back into a list position on
 * read. Routing modes are stored as an int code plus an avoid-cost-road flag, which
 * getRoutingModeName and setRoutingMode convert to and from option names. List positions reach
 * RouteOptionHelper wrapped in a VehicleMark to get option flags and icons.
 */
package com.tortafen.navi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortafen.hami.std.R;
import com.tortafen.navi.vehicle.RouteOptionHelper;
import com.tortafen.navi.vehicle.VehicleMark;

public class VehicleRouting {

	public static int getVehicleType(Context context) {

		return getVehicleTypeIndex(context, 0);

	}

	/**
	 * Matches the stored string against the current vehicle list. A missing key defaults to the
	 * first entry, an unmatched string gives 0, and with duplicates the last match wins. Any
	 * exception, such as from an empty list, is printed and 0 is returned.
	 */
	public static int getVehicleTypeIndex(final Context context,
			final int routingIndex) {

		int index = 0;

		try {

			String selectedValue;
			String keyVehicleType;
			String[] vehicleList;

			switch (routingIndex) {
			case 1:
				keyVehicleType = "vehicleType1";
				break;
			case 2:
				keyVehicleType = "vehicleType2";
				break;
			default:
				keyVehicleType = "vehicleType";
				break;
			}

			vehicleList = RouteOptionHelper.getVehicleTypes(context);

			selectedValue = SettingEngine.prefs.getString(keyVehicleType,
					vehicleList[0]);

			index = 0;

			for (int i = 0; i < vehicleList.length; i++)
				if (vehicleList[i].toString().equals(selectedValue))
					index = i;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return index;

	}

	/**
	 * indexTo must be a valid position in the vehicle list; an out-of-range value throws, since
	 * nothing here catches it.
	 */
	public static void setVehicleType(Context context, int routingIndex,
			int indexTo) {

		String selectedValue;
		String keyVehicleType;
		String[] vehicleList;

		switch (routingIndex) {
		case 1:
			keyVehicleType = "vehicleType1";
			break;
		case 2:
			keyVehicleType = "vehicleType2";
			break;
		default:
			keyVehicleType = "vehicleType";
			break;
		}

		vehicleList = RouteOptionHelper.getVehicleTypes(context);

		selectedValue = vehicleList[indexTo];

		SettingEngine.getPrefsEditor(context)
				.putString(keyVehicleType, selectedValue).commit();

	}

	/**
	 * The stored code defaults to 0; getRoutingModeName maps each code to a name.
	 */
	public static int getRoutingMode(int routingIndex) {

		String keyRouteMode;

		switch (routingIndex) {
		case 1:
			keyRouteMode = "routingMode1";
			break;
		case 2:
			keyRouteMode = "routingMode2";
			break;
		default:
			keyRouteMode = "routingMode";
			break;
		}

		return SettingEngine.prefs.getInt(keyRouteMode, 0);
	}

	public static boolean isAvoidCostRoad(int routingIndex) {

		String keyAvoidCostRoad;

		switch (routingIndex) {
		case 1:
			keyAvoidCostRoad = "avoidCostRoad1";
			break;
		case 2:
			keyAvoidCostRoad = "avoidCostRoad2";
			break;
		default:
			keyAvoidCostRoad = "avoidCostRoad";
			break;
		}

		return SettingEngine.prefs.getBoolean(keyAvoidCostRoad, false);
	}

	/**
	 * Reads from the context's default SharedPreferences rather than SettingEngine.prefs. For a
	 * routingIndex n other than 0, the key is vehicleType followed by n. The matched position, 0
	 * when nothing matches, goes to RouteOptionHelper.
	 */
	public static int getVehicleTypeOption(Activity context, int routingIndex) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		String selectedValue;
		String keyVehicleType;
		String[] vehicleList;
		int index = 0;
		int selectedVehicle;

		keyVehicleType = "vehicleType"
				+ (routingIndex == 0 ? "" : String.valueOf(routingIndex));

		vehicleList = RouteOptionHelper.getVehicleTypes(context);

		selectedValue = prefs.getString(keyVehicleType, vehicleList[0]);

		for (int i = 0; i < vehicleList.length; i++)
			if (vehicleList[i].toString().equals(selectedValue))
				index = i;

		selectedVehicle = index;

		return RouteOptionHelper.getVehicleTypeOption(new VehicleMark(selectedVehicle));

	}

	public static String getRoutingModeName(final Context context,
			final int routingIndex) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		String keySuffix = routingIndex == 0 ? "" : String
				.valueOf(routingIndex);
		String routeMode = "routingMode" + keySuffix;
		String avoidCostRoad = "avoidCostRoad" + keySuffix;

		// Uses the default SharedPreferences, not SettingEngine.prefs, with the same key suffix
		// scheme as the other methods.
		int vehicleRoutingType = prefs.getInt(routeMode, 0);
		boolean isAvoidCostRoad = prefs.getBoolean(avoidCostRoad, false);
		String[] modeArr = RouteOptionHelper.getRoutingModeNames(context);
		String route;

		// For example, code 0 with the avoid flag set gives modeArr[5], and code 2 gives
		// modeArr[4]. An unlisted code such as 3 gives modeArr[0].
		switch (vehicleRoutingType) {
		case 0:
			route = (isAvoidCostRoad ? modeArr[5] : modeArr[0]);
			break;
		case 1:
			route = modeArr[1];
			break;
		case 2:
			route = modeArr[4];
			break;
		case 4:
			route = modeArr[2];
			break;
		case 5:
			route = modeArr[3];
			break;
		default:
			route = modeArr[0];
			break;
		}

		return route;
	}

	/**
	 * Finds the mode name's position in the route_mode resource array by string match. The result
	 * is 0 when no entry matches and the last match when several do.
	 */
	public static int getRoutingModeIndex(Context context, int routingIndex) {

		String routeName = getRoutingModeName(context, routingIndex);
		String[] routeModeStringArray = context.getResources().getStringArray(
				R.array.route_mode);

		int routeMode = 0;

		for (int i = 0; i <= routeModeStringArray.length - 1; i++)
			if (routeName.equals(routeModeStringArray[i]))
				routeMode = i;

		return routeMode;
	}

	/**
	 * Goes through getVehicleTypeIndex, as getVehicleIconRes does, so a stored vehicle that is not
	 * in the list maps to position 0.
	 */
	public static int getRoutingModeOption(Context context, int routingIndex) {

		int selectedVehicle = getVehicleTypeIndex(context, routingIndex);

		return RouteOptionHelper.getRoutingModeOption(new VehicleMark(selectedVehicle));

	}

	public static int getVehicleIconRes(Context context, int routingIndex) {
		return RouteOptionHelper.getVehicleIcon(new VehicleMark(getVehicleTypeIndex(context, routingIndex)));
	}

	public static void setVehicleTypeOption(Activity context,
			int routingIndex, int selectedVehicle) {

		int index = 0;

		// Maps an option value to a list position: 0 to 0, 2 to 2, 3 to 1, 4 to 3 and 5 to 4.
		// Option 1 and any other value keep 0.
		switch (selectedVehicle) {
		case 0:
			index = 0;
			break;
		case 2:
			index = 2;
			break;
		case 3:
			index = 1;
			break;
		case 4:
			index = 3;
			break;
		case 5:
			index = 4;
			break;
		}

		String selectedValue;
		String keyVehicleType;
		String[] vehicleList;

		switch (routingIndex) {
		case 1:
			keyVehicleType = "vehicleType1";
			break;
		case 2:
			keyVehicleType = "vehicleType2";
			break;
		default:
			keyVehicleType = "vehicleType";
			break;
		}

		vehicleList = RouteOptionHelper.getVehicleTypes(context);

		selectedValue = vehicleList[0];

		// Keeps the first entry when index is greater than the list length.
		if (index <= vehicleList.length)
			selectedValue = vehicleList[index];

		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putString(keyVehicleType, selectedValue);
		editor.commit();

	}

	public static void setRoutingMode(Activity context, int routingIndex,
			int vehicleRoutingIndex) {

		// Starts at 1, so option 1 keeps code 1 without its own assignment.
		int routingType = 1;
		boolean avidCostRoad = false;

		// option index to the stored routing mode, the reverse of getRoutingModeName
		switch (vehicleRoutingIndex) {

		case 0:
			routingType = 0;
			break;

		case 1:
			break;

		case 2:
			routingType = 4;
			break;

		case 3:
			routingType = 5;
			break;

		case 4:
			routingType = 2;
			break;

		// Option 5 is code 0 with the avoid flag set, which getRoutingModeName turns back into
		// modeArr[5].
		case 5:
			routingType = 0;
			avidCostRoad = true;
			break;

		default:
			routingType = 0;
			break;

		}

		// Any routingIndex other than 1 or 2 keeps these bare keys.
		String keyRouteMode = "routingMode";
		String keyAvoidCostRoad = "avoidCostRoad";

		switch (routingIndex) {
		case 1:
			keyRouteMode = "routingMode1";
			keyAvoidCostRoad = "avoidCostRoad1";
			break;
		case 2:
			keyRouteMode = "routingMode2";
			keyAvoidCostRoad = "avoidCostRoad2";
			break;
		}

		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putInt(keyRouteMode, routingType);
		// The flag is written on every call, so choosing any option other than 5 clears it.
		editor.putBoolean(keyAvoidCostRoad, avidCostRoad);
		editor.commit();

	}

}
