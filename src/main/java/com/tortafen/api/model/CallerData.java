/*
 * A mutable holder: the address and coordinates are set when it is built, and a lookup step then
 * overwrites the coordinates through the setters and calls markResolved.
 */
package com.tortafen.api.model;

/**
 * A destination handed over by an outside caller: an address and / or a WGS84 position. Once
 * the address has been looked up, the position is marked resolved.
 */
public class CallerData {

	String address;
	double latitude;
	double longitude;
	/**
	 * Starts false; markResolved sets it and nothing here clears it.
	 */
	boolean resolved;

	public CallerData(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void markResolved() {
		resolved = true;
	}
}
