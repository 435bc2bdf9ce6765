package com.tortafen.utility.geo;

import com.tortafen.model.KwPosition;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * The destination handed to the app from outside and not yet routed to: its type, the address or
 * position it gives, and the search result found for an address. Empty while type is null.
 */
public class GeoAddressState {

	static GeoType type;
	static String address;
	static KwPosition position;
	static NDB_RESULT result;
	static boolean busy;

	public static boolean isEmpty() {
		return type == null;
	}

	/** True while an address lookup is running. */
	public static boolean isBusy() {
		return busy;
	}

	public static GeoType getType() {
		return type;
	}

	public static String getAddress() {
		return address;
	}

	public static KwPosition getPosition() {
		return position;
	}

	public static NDB_RESULT getResult() {
		return result;
	}

	public static void setResult(NDB_RESULT found) {
		result = found;
	}

	public static void clear() {
		type = null;
		address = null;
		position = null;
		result = null;
		busy = false;
	}
}
