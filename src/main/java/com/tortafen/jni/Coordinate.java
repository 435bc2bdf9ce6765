/*
 * A plain mutable value with public fields; the two-argument constructor uses an empty name, so
 * for example (121500000, 25000000) is 121.5 degrees east and 25.0 degrees north.
 */
package com.tortafen.jni;

/**
 * A parsed location: WGS84 longitude and latitude in degrees times 1e6, and the text shown for it.
 */
public class Coordinate {
	public int lon;
	public int lat;
	public String name;

	public Coordinate(int lon, int lat) {
		this(lon, lat, "");
	}

	public Coordinate(int lon, int lat, String name) {
		this.lon = lon;
		this.lat = lat;
		this.name = name;
	}
}
