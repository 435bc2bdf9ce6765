/*
 * Wraps one engine result with display strings that stay "" until filled and engine records that
 * stay null until filled. getKey reads the ubcode of the wrapped result.
 */
package com.tortafen.model;

import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_POI_BODY_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Display data of one search result; PoiSearch.buildResultDetail fills the texts and engine
 * records from the result it wraps.
 */
public class PoiData {

	public NDB_RESULT result;
	public String name = "";
	public String address = "";
	public String region = "";
	public String kindName = "";
	public String phone = "";
	public String distance = "";
	/**
	 * zipCode and the three engine records start as null, unlike the string fields above.
	 */
	public String zipCode;
	public NDB_POI_BODY_INFO poiBody;
	public NDB_KIND_INFO kindInfo;
	public NDB_ADMIN_INFO adminInfo;

	public PoiData(NDB_RESULT result) {
		this.result = result;
	}

	/**
	 * The result's ubcode, the key of its POI detail and parking records.
	 */
	public String getKey() {
		// Returns null when no result is wrapped.
		return result != null ? result.ubcode : null;
	}
}
