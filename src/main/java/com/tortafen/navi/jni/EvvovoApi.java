/*
 * Wraps EngineApi calls so UI code gets plain return values. Output-parameter wrappers become
 * results, a failed pick becomes null, and WGS84 degrees are converted to and from the engine's
 * integer map units. Nested classes group the zoom thresholds, parking-lot marks and vehicle mark
 * calls.
 */
package com.tortafen.navi.jni;

import android.content.Context;
import android.graphics.Point;

import com.tortafen.model.KwPosition;
import com.tortafen.navi.vehicle.VehicleMark;
import com.tortafen.utility.VehicleMarkPreferences;

import kr.co.evvovo.engine.struct.MAP_PICK_INFO;
import kr.co.evvovo.engine.wrap.WrapInt;
import kr.co.evvovo.engine.wrap.WrapString;

/**
 * UI-side helpers over EngineApi. Map coordinates are the engine's: WGS84 degrees times 1e6, x the
 * longitude and y the latitude.
 */
public class EvvovoApi {

	static final double MAP_UNITS_PER_DEGREE = 1e6;

	/** Pick radius in pixels for getPickOnMap. */
	static final int PICK_RANGE = 20;

	public static KwPosition PROJ_MaptoWGS84(int x, int y) {
		// KwPosition takes latitude first, so y goes first: x 121500000, y 25000000 gives latitude
		// 25.0 and longitude 121.5.
		return new KwPosition(y / MAP_UNITS_PER_DEGREE, x / MAP_UNITS_PER_DEGREE);
	}

	public static Point convertWgs84LonLatToMap(double longitude, double latitude) {
		// Values are rounded, not truncated: longitude 121.5000007 gives x 121500001. The full
		// ±180 degree range, at most 180000000, fits in an int.
		return new Point((int) Math.round(longitude * MAP_UNITS_PER_DEGREE),
				(int) Math.round(latitude * MAP_UNITS_PER_DEGREE));
	}

	public static Point convertWgs84LonLatToMap(KwPosition position) {
		return convertWgs84LonLatToMap(position.getLongitude(), position.getLatitude());
	}

	/** Metres between the two positions, as the engine computes them. */
	public static int calcDistanceByWGS84(KwPosition from, KwPosition to) {
		return EngineApi.SYS_CalcDistanceWithWGS84(from.getLongitude(), from.getLatitude(),
				to.getLongitude(), to.getLatitude());
	}

	/** Name of the admin area at the map point, empty when the engine knows none. */
	public static String ADMIN_GetName(int x, int y) {
		WrapString name = new WrapString();
		EngineApi.ADMIN_GetName(x, y, name);
		return name.value != null ? name.value : "";
	}

	/** The current zoom level. */
	public static int MV_GetZoomInfo() {
		WrapInt zoom = new WrapInt();
		// The engine fills three outputs; only the first, the zoom level, is kept and the other
		// two are discarded.
		EngineApi.MV_GetZoomInfo(zoom, new WrapInt(), new WrapInt());
		return zoom.value;
	}

	/** Moves the map centre by the given fractions of the screen width and height. */
	public static void shiftScreenCenterByPrecentWitdhAndHeight(float width, float height) {
		EngineApi.MV3D_SetScreenCenter(width, height);
	}

	/** What lies at the screen point, or null when the engine picks nothing. */
	public static MAP_PICK_INFO getPickOnMap(int x, int y) {
		MAP_PICK_INFO info = new MAP_PICK_INFO();
		// A fresh MAP_PICK_INFO is passed on each call, so a returned object is never reused by
		// the next pick.
		return EngineApi.MV_GetPickOnMap(x, y, PICK_RANGE, info) ? info : null;
	}

	/**
	 * Zoom levels at which zooming switches between drive view and bird (mix) view, and the zoom
	 * steps applied after the switch.
	 */
	public static class ZoomFactor {
		/**
		 * Thresholds compared against the zoom level; the finger-scale pair uses wider values, 9
		 * and 6, than the other pair, 8 and 7.
		 */
		public static final int DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR = 8;
		public static final int BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR = 7;
		public static final int FINGER_SCALE_DRIVING_CHANGE_TO_BRID_ZOOM_FACTOR = 9;
		public static final int FINGER_SCALE_BRID_CHANGE_TO_DRIVING_ZOOM_FACTOR = 6;
		public static final int BRID_MODE_ZOOM_COUNT = 0;
		public static final int DRIVING_MODE_ZOOM_COUNT = 0;

		static final int DRIVE_VIEW_CAMERA_ANGLE = 45;

		/** View state 1 (drive view) tilts the camera; the other views look straight down. */
		public static void SetCameraAngle(int viewState) {
			EngineApi.MV3D_SetCameraAngle(viewState == 1 ? DRIVE_VIEW_CAMERA_ANGLE : 0);
		}
	}

	public static class Map {
		public static void addParkingLotMark(int index, int x, int y, boolean selected) {
			// The engine takes the coordinates before the index, so the argument order is swapped
			// here.
			EngineApi.MV3D_AddParkingLotMark(x, y, index, selected);
		}

		public static void clearParkingLotMark() {
			EngineApi.MV3D_ClearParkingLotMark();
		}

		public static void zoomAllParkingLotMark() {
			EngineApi.MV3D_ZoomAllParkingLotMark();
		}

		public static int getParkingLotResultOnPick(int x, int y) {
			return EngineApi.MV3D_GetParkingLotResultOnPick(x, y);
		}

		public static void pauseMoveCenter() {
			EngineApi.SYS_PauseMoveCenter();
		}
	}

	public static class VehicleApi {
		public static void setVehicleMark(int vehicleIndex, int markIndex) {
			EngineApi.MV3D_SetVehicleMark(vehicleIndex, markIndex);
		}

		/** Shows the vehicle with the mark the user chose for it. */
		public static void setVehicle3dModelByIndex(Context context, int vehicleIndex) {
			// The stored mark choice is read through VehicleMarkPreferences for a VehicleMark
			// built from the same index, then applied to that vehicle slot.
			setVehicleMark(vehicleIndex, VehicleMarkPreferences.getVehicleMarkIndex(context,
					new VehicleMark(vehicleIndex)));
		}
	}
}
