/*
 * Immutable pair of the member key and an untyped list of ubcodes; the list is stored as given,
 * not copied.
 */
package com.tortafen.model.request;

import java.util.ArrayList;

/**
 * Asks for the parking data of lots by their ubcodes.
 */
public class ParkingSearchRequest {

	public final String key;
	public final ArrayList keywords;

	public ParkingSearchRequest(String key, ArrayList keywords) {
		this.key = key;
		this.keywords = keywords;
	}
}
