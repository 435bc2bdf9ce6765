/*
 * Serves the vehicle tables as fixed arrays indexed by the VehicleMark index, and the routing mode
 * names from resources. Every option getter goes through getVehicleTypeOption, so routing mode and
 * vehicle value share the same code.
 */
package com.tortafen.navi.vehicle;

import android.content.Context;

import com.tortafen.hami.std.R;

/**
 * Vehicle types and routing modes offered for route planning. The option code of a vehicle is the
 * value the engine and the settings sync use; VehicleRouting.setVehicleTypeOption maps it back.
 */
public class RouteOptionHelper {

	/** Names, stored as the vehicle type setting, in vehicle index order. */
	static final String[] VEHICLE_NAMES = { "小客車", "大型重機", "機車", "小貨車", "大貨車" };

	/** Option code of each vehicle index. */
	static final int[] VEHICLE_OPTIONS = { 0, 3, 2, 4, 5 };

	public static class VehicleDetail {
		private final int markIndex;

		VehicleDetail(int markIndex) {
			this.markIndex = markIndex;
		}

		/** The engine's 3D mark slot of the vehicle, -1 for none. */
		public int getMarkIndex() {
			return markIndex;
		}
	}

	public static String[] getVehicleTypes(Context context) {
		// A clone is returned, so a caller editing the array cannot change the stored names.
		return VEHICLE_NAMES.clone();
	}

	public static String[] getVehicleNames(Context context) {
		return getVehicleTypes(context);
	}

	public static String[] getRoutingModeNames(Context context) {
		// Reads the route_mode string array on each call; no vehicle filter is applied.
		return context.getResources().getStringArray(R.array.route_mode);
	}

	/** Option code of the vehicle; an unknown index gives the car's. */
	public static int getVehicleTypeOption(VehicleMark vehicle) {
		int i = vehicle.getIndex();
		// Example: index 1 gives 3, index 4 gives 5, and an index of -1 or 7 falls back to 0.
		return i >= 0 && i < VEHICLE_OPTIONS.length ? VEHICLE_OPTIONS[i] : VEHICLE_OPTIONS[0];
	}

	public static int getRoutingModeOption(VehicleMark vehicle) {
		return getVehicleTypeOption(vehicle);
	}

	/** The vehicle value route planning gives the engine: the option code. */
	public static int getVehicleValue(VehicleMark vehicle) {
		return getVehicleTypeOption(vehicle);
	}

	public static VehicleDetail getVehicleDetail(VehicleMark vehicle) {
		int i = vehicle.getIndex();
		// Only indexes 0 to 4 keep their value; any other, e.g. 5, gives mark index -1.
		return new VehicleDetail(i >= 0 && i < VEHICLE_NAMES.length ? i : -1);
	}

	/** The resources hold one vehicle picture, used for every type. */
	public static int getVehicleIcon(VehicleMark vehicle) {
		return R.drawable.poi_cat_car;
	}
}
