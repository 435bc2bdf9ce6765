/*
 * Immutable wrapper of a single index; getIndex and getId return the same value, so either can key
 * lookups.
 */
package com.tortafen.navi.vehicle;

/**
 * A vehicle type by its index in RouteOptionHelper's vehicle list: 0 car, 1 large motorcycle,
 * 2 scooter, 3 light truck, 4 truck. The index is also the id its mark settings are kept under.
 */
public class VehicleMark {
	private final int index;

	public VehicleMark(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public int getId() {
		return index;
	}
}
