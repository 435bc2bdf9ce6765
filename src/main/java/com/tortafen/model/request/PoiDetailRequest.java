/*
 * Immutable pair of the member key and the ubcode of the POI requested.
 */
package com.tortafen.model.request;

/**
 * Asks for the detail of one POI by its ubcode.
 */
public class PoiDetailRequest {

	public final String key;
	public final String ubcode;

	public PoiDetailRequest(String key, String ubcode) {
		this.key = key;
		this.ubcode = ubcode;
	}
}
