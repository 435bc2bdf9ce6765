/*
 * Holds one store where a coupon can be used and lets it travel in a Parcel. createList gets the
 * stores from CouponPoiListParser, writes each store's distance from the current position into v,
 * then sorts them with CouponInfoPoiComparator. With no current position the parser's order is
 * kept and every v stays 0. The Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must list the fields in the same order.
 */
package com.tortafen.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.utility.LocationService;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A store where a coupon can be used, as CouponPoiListParser reads it.
 */
public class CouponInfoPoi implements Parcelable {

	public String poiId;
	public String name;
	public String location;
	public double lat;
	public double lon;
	public String subBranch;
	public String poiNo;
	public String mainCategoryName;
	public String subCategoryName;
	public String address;
	public float level;
	public String commentCount;
	public String uk;
	public String tel;
	public String brandNo;
	/** sort value: metres from the current position */
	int v;

	public CouponInfoPoi() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
	 * same place in both methods.
	 */
	public CouponInfoPoi(Parcel src) {
		poiId = src.readString();
		name = src.readString();
		location = src.readString();
		lat = src.readDouble();
		lon = src.readDouble();
		subBranch = src.readString();
		poiNo = src.readString();
		mainCategoryName = src.readString();
		subCategoryName = src.readString();
		address = src.readString();
		level = src.readFloat();
		commentCount = src.readString();
		uk = src.readString();
		tel = src.readString();
		brandNo = src.readString();
		v = src.readInt();
	}

	/**
	 * Parses the coupon's store list (a JSON array) and sorts it by distance from the current
	 * position.
	 */
	public static ArrayList<CouponInfoPoi> createList(Context context, String json) {
		ArrayList<CouponInfoPoi> list = new ArrayList<CouponInfoPoi>();
		// Null or empty input gives an empty list, never null, so callers can iterate without a
		// null check.
		if (json == null || json.length() == 0)
			return list;
		list.addAll(CouponPoiListParser.parseCouponPois(json));
		KwPosition me = LocationService.getCurrentPosition(context);
		// Without a position nothing is measured or sorted, and every v keeps its default of 0.
		if (me != null) {
			// Every v is filled before the sort starts, since v is the value the stores are sorted
			// by.
			for (CouponInfoPoi poi : list)
				poi.v = poi.distanceFrom(me);
			Collections.sort(list, new CouponInfoPoiComparator());
		}
		return list;
	}

	int distanceFrom(KwPosition from) {
		// Hands both WGS84 points to the engine's distance call; a new KwPosition is built from
		// lat and lon on each call.
		return EvvovoApi.calcDistanceByWGS84(from, getPosition());
	}

	public KwPosition getPosition() {
		return new KwPosition(lat, lon);
	}

	public String getPoiId() {
		return poiId;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getUbcode() {
		return uk;
	}

	public String getCategory() {
		// For example, main "Food" and sub "Cafe" give "Food > Cafe", while a null or empty sub
		// gives the main name alone, which may itself be null.
		if (subCategoryName == null || subCategoryName.length() == 0)
			return mainCategoryName;
		return mainCategoryName + " > " + subCategoryName;
	}

	public String getDistanceText(Context context) {
		KwPosition me = LocationService.getCurrentPosition(context);
		// Measures again from a fresh position on every call instead of reading v, and returns ""
		// when no position is known.
		return me != null ? TextFormatUtil.formatDistance(distanceFrom(me)) : "";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(poiId);
		dest.writeString(name);
		dest.writeString(location);
		dest.writeDouble(lat);
		dest.writeDouble(lon);
		dest.writeString(subBranch);
		dest.writeString(poiNo);
		dest.writeString(mainCategoryName);
		dest.writeString(subCategoryName);
		dest.writeString(address);
		dest.writeFloat(level);
		dest.writeString(commentCount);
		dest.writeString(uk);
		dest.writeString(tel);
		dest.writeString(brandNo);
		dest.writeInt(v);
	}

	public static final Parcelable.Creator CREATOR = new CouponInfoPoiCreator();
}
