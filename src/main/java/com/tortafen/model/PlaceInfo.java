/*
 * Plain public holder of a route end point. Its constructor takes lon before lat, the reverse of
 * KwPosition.
 */
package com.tortafen.model;

/**
 * A route end point as the route report sends it; lon and lat in WGS84 degrees.
 */
public class PlaceInfo {

	public String city;
	public String town;
	public double lon;
	public double lat;
	public String name;
	public String category;
	public String ukCode;

	public PlaceInfo(String city, String town, double lon, double lat, String name,
			String category, String ukCode) {
		this.city = city;
		this.town = town;
		this.lon = lon;
		this.lat = lat;
		this.name = name;
		this.category = category;
		this.ukCode = ukCode;
	}
}
