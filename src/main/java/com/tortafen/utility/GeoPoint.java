/*
 * A mutable value holder with package access; the two-argument constructor sets the height to 0
 * metres.
 */
package com.tortafen.utility;

/**
 * A point in degrees, with a height in metres, as TwdCoordinateConverter's datum steps use it.
 */
class GeoPoint {
	double lon;
	double lat;
	double height;

	GeoPoint(double lon, double lat) {
		this(lon, lat, 0.0);
	}

	GeoPoint(double lon, double lat, double height) {
		this.lon = lon;
		this.lat = lat;
		this.height = height;
	}
}
