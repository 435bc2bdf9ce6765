/*
 * Immutable pair of the member key and an untyped ubcode list, kept by reference rather than
 * copied.
 */
package com.tortafen.model.request;

import java.util.ArrayList;

/**
 * Asks for the review / coupon summaries of POIs by their ubcodes.
 */
public class PoiSearchRequest {

	public final String key;
	public final ArrayList keywords;

	public PoiSearchRequest(String key, ArrayList keywords) {
		this.key = key;
		this.keywords = keywords;
	}
}
