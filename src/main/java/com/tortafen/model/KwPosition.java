/*
 * A latitude/longitude pair that can be passed in a Parcel. Its factories convert from integer
 * millionths of a degree and from engine map coordinates. It goes into the Parcel as latitude,
 * then longitude.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.navi.jni.EvvovoApi;

import java.util.Locale;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * A WGS84 position in decimal degrees, built as (latitude, longitude).
 */
public class KwPosition implements Parcelable {

	private double latitude;
	private double longitude;

	public KwPosition(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public KwPosition(Parcel src) {
		latitude = src.readDouble();
		longitude = src.readDouble();
	}

	public static KwPosition of(double latitude, double longitude) {
		return new KwPosition(latitude, longitude);
	}

	/**
	 * From latitude and longitude in millionths of a degree.
	 */
	public static KwPosition fromLatLon(int lat, int lon) {
		// Dividing by the double 1E6 keeps the fraction: 25033000 and 121565000 give 25.033 and
		// 121.565.
		return new KwPosition(lat / 1E6, lon / 1E6);
	}

	/**
	 * Projects the result's map coordinates to WGS84.
	 */
	public static KwPosition fromNdbResult(NDB_RESULT result) {
		// The engine converts the result's map x and y.
		return EvvovoApi.PROJ_MaptoWGS84(result.x, result.y);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCoordinateText() {
		// Locale.US keeps "." as the decimal sign on any device locale, and the output has six
		// decimals, for example "25.033000, 121.565000".
		return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the Parcel constructor reads: latitude, then longitude.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Parcelable.Creator CREATOR = new KwPositionCreator();
}
