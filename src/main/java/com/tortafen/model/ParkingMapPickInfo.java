/*
 * Adds to the engine's map pick record the index of the chosen lot and its two display texts.
 */
package com.tortafen.model;

import kr.co.evvovo.engine.struct.MAP_PICK_INFO;

/**
 * A map pick on the parking map with the index of the chosen lot and its shown texts.
 */
public class ParkingMapPickInfo extends MAP_PICK_INFO {

	public int selectedIndex = -1;
	public String parkingInfo;
	public String priceInfo;

	public ParkingMapPickInfo() {
	}

	public ParkingMapPickInfo(MAP_PICK_INFO pick) {
		// A null pick leaves the defaults; otherwise only map_x, map_y and name are copied.
		if (pick != null) {
			map_x = pick.map_x;
			map_y = pick.map_y;
			name = pick.name;
		}
	}
}
