/*
 * Binds EngineApi to an EngineService through its binder, in the same way a client would, before
 * every test. Points are converted from WGS84 to map coordinates and set as search positions, then
 * taken as the route's start or end. The tests check a routed distance against the straight-line
 * distance, a failed plan, a POI name search and a GPS fix reaching the car position.
 */
package com.tortafen.navi.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;

import com.tortafen.model.KwPosition;
import com.tortafen.navi.RoutePlanResult;
import com.tortafen.service.EngineAidlStub;
import com.tortafen.service.EngineService;

import java.util.ArrayList;
import java.util.List;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_RESULT;
import kr.co.evvovo.engine.wrap.WrapInt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineApiTest {

	static final double STATION_LON = 121.517055, STATION_LAT = 25.047675;
	static final double TOWER_LON = 121.564472, TOWER_LAT = 25.033976;

	@Before
	public void bindEngine() {
		// The stub wraps the binder returned by onBind, so calls pass through the service as they
		// would for an outside client.
		EngineService service = Robolectric.buildService(EngineService.class).create().get();
		EngineApi.setEngine(EngineAidlStub.asInterface(
				service.onBind(new Intent(service, EngineService.class))));
		// Resets route-plan slots 0, 1 and 2 so that no start or end from an earlier test remains.
		for (int i = 0; i < 3; i++) {
			EngineApi.SYS_ResetRPPos(i, true);
		}
	}

	static void setPoint(double lon, double lat, String name) {
		Point p = EvvovoApi.convertWgs84LonLatToMap(lon, lat);
		// The point becomes the current search position; UI_SetStartPos or UI_SetEndPos then takes
		// it.
		EngineApi.SYS_SetSearchPos(p.x, p.y, 0, name, "");
	}

	@Test
	public void routeBetweenTwoPointsIsAsLongAsTheirDistance() {
		setPoint(STATION_LON, STATION_LAT, "station");
		EngineApi.UI_SetStartPos(true, true);
		setPoint(TOWER_LON, TOWER_LAT, "tower");
		EngineApi.UI_SetEndPos(false, false);
		WrapInt error = new WrapInt();

		EngineApi.UI_SetRpIdx(0);
		EngineApi.UI_RoutePlan(false, true, true, 0, error, true);

		float[] metres = new float[1];
		Location.distanceBetween(STATION_LAT, STATION_LON, TOWER_LAT, TOWER_LON, metres);
		assertTrue(new RoutePlanResult(error).isSuccess());
		assertTrue(EngineApi.RG_IsAble());
		// The routed length must be within 0.5% of the straight-line distance. For example, 5000 m
		// gives a tolerance of 25 m, either way.
		assertEquals(metres[0], EngineApi.RG_GetTotalDist(-1), metres[0] * 0.005);
	}

	@Test
	public void routeWithoutDestinationFails() {
		setPoint(STATION_LON, STATION_LAT, "station");
		EngineApi.UI_SetStartPos(true, true);
		WrapInt error = new WrapInt();

		// Only a start is set. With the reset in bindEngine, no end is left over, so the plan
		// fails.
		EngineApi.UI_RoutePlan(false, true, true, 0, error, true);

		assertFalse(new RoutePlanResult(error).isSuccess());
	}

	@Test
	public void poiNameSearchReturnsTheMatchingRowsNearestFirst() {
		Point near = EvvovoApi.convertWgs84LonLatToMap(TOWER_LON, TOWER_LAT);
		EngineApi$Search.NDB_Open(2);
		EngineApi$Search.NDB_Param_Reset();
		EngineApi$Search.NDB_Param_SetName("車站", "");
		// The search is centred on the tower point with a radius of 0.
		EngineApi$Search.NDB_Param_SetRadius(near.x, near.y, 0);
		EngineApi$Search.NDB_SearchStart(2, 10, 0);

		List<String> names = new ArrayList<String>();
		for (int i = 0; i < EngineApi$Search.NDB_Result_GetCount(); i++) {
			NDB_RESULT result = new NDB_RESULT();
			EngineApi$Search.NDB_Result_GetItem(i, result);
			names.add(result.name1);
		}

		// Exactly five rows match. The nearest to the tower comes first, and every row contains
		// the searched name.
		assertEquals(5, names.size());
		assertEquals("臺北車站", names.get(0));
		for (String name : names) {
			assertTrue(name, name.contains("車站"));
		}
	}

	@Test
	public void locationPushedThroughTheBinderMovesTheCar() {
		Location location = new Location("gps");
		location.setLongitude(TOWER_LON);
		location.setLatitude(TOWER_LAT);

		EngineApi.GPS_Android_SetInfo(location);

		IPOINT car = EngineApi.SYS_GetCarPos();
		KwPosition position = EvvovoApi.PROJ_MaptoWGS84(car.x, car.y);
		assertEquals(TOWER_LON, position.getLongitude(), 1e-6);
		assertEquals(TOWER_LAT, position.getLatitude(), 1e-6);
		// Once the fix is pushed, the engine reports itself active with a value of 1.
		assertEquals(1, EngineApi.getIsActive());
	}
}
