/*
 * Request value with a fixed key and position. keyword starts as the empty string, and setKeyword
 * can replace it with any value, including null.
 */
package com.tortafen.model.request;

/**
 * Asks for the coupons near a position (degrees times 1E6), optionally matching a keyword.
 */
public class CouponListRequest {

	public final String key;
	public final int lon;
	public final int lat;
	public String keyword = "";

	public CouponListRequest(String key, int lon, int lat) {
		this.key = key;
		this.lon = lon;
		this.lat = lat;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
