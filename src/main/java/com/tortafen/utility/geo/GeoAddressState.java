/*
 * Static, unsynchronized holder of one pending external destination. readIntent fills type with
 * either an address or a position, a caller stores the address search result with setResult, and
 * clear empties everything.
 */
package com.tortafen.utility.geo;

import android.content.Intent;
import android.net.Uri;

import com.tortafen.model.KwPosition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/**
	 * Takes the destination of a geo URI another app hands over: "geo:lat,lon",
	 * "geo:0,0?q=address" or "geo:0,0?q=lat,lon(label)". Other intents leave the state as it is.
	 */
	public static void readIntent(Intent intent) {
		Uri uri = intent != null ? intent.getData() : null;
		// Non-geo intents return before clear(), so an earlier destination survives them.
		if (uri == null || !"geo".equals(uri.getScheme()))
			return;
		// Uri hands back the scheme-specific part already percent-decoded; only '+' is turned into
		// spaces by hand below.
		String part = uri.getSchemeSpecificPart();
		String query = "";
		int mark = part.indexOf('?');
		if (mark >= 0) {
			query = part.substring(mark + 1);
			part = part.substring(0, mark);
		}
		String q = "";
		for (String pair : query.split("&")) {
			// With several q parameters, the last one wins.
			if (pair.startsWith("q="))
				q = pair.substring(2).replace('+', ' ').trim();
		}
		KwPosition queryPosition = parsePosition(q);
		KwPosition uriPosition = parsePosition(part);
		// Preference order: coordinates in q, then q as an address, then coordinates before '?'.
		// For "geo:0,0?q=Main+St", part "0,0" is rejected as 0,0 and q is "Main St", so type
		// becomes GEO_ADDRESS. A geo URI giving none of these leaves the state cleared.
		clear();
		if (queryPosition != null) {
			type = GeoType.GEO_WGS84;
			position = queryPosition;
		} else if (q.length() > 0) {
			type = GeoType.GEO_ADDRESS;
			address = q;
		} else if (uriPosition != null) {
			type = GeoType.GEO_WGS84;
			position = uriPosition;
		}
	}

	/** "lat,lon" with anything after it; null when it is not one or is 0,0. */
	static KwPosition parsePosition(String text) {
		// Anchored only at the start, so "25.03,121.56(Home)" yields 25.03 and 121.56 and ignores
		// the label, while "Main St" does not match.
		Matcher m = Pattern.compile("^\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)").matcher(text);
		if (!m.find())
			return null;
		double lat = Double.parseDouble(m.group(1));
		double lon = Double.parseDouble(m.group(2));
		if (lat == 0 && lon == 0)
			return null;
		return KwPosition.of(lat, lon);
	}

	public static void clear() {
		type = null;
		address = null;
		position = null;
		result = null;
		busy = false;
	}
}
