/*
 * Holds a route point in engine map coordinates and, on demand, in WGS84. The NDB_RESULT and
 * coordinate constructors take map x/y directly. The KwPosition constructors project the position
 * to map coordinates and keep the position itself. getPosition fills position lazily, setX and
 * setY drop it, and the Parcel form writes a presence flag before the optional position.
 */
package com.tortafen.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * A route point in map coordinates with its name and road id (-1 when it has none).
 */
public class TargetPoint implements Parcelable {

	private int x;
	private int y;
	/**
	 * Stays -1 for points built from a KwPosition, because those constructors never assign it.
	 */
	private int roadId = -1;
	private String name;
	private int extraFlag;
	private KwPosition position;

	public TargetPoint(int x, int y, int roadId, String name) {
		this.x = x;
		this.y = y;
		this.roadId = roadId;
		this.name = name;
	}

	public TargetPoint(NDB_RESULT result) {
		this(result.x, result.y, result.roadid_and_se, PoiSearch.getDisplayName(result));
	}

	public TargetPoint(KwPosition position, String name) {
		this(position, name, 0);
	}

	public TargetPoint(KwPosition position, String name, int extraFlag) {
		Point p = EvvovoApi.convertWgs84LonLatToMap(position);
		this.x = p.x;
		this.y = p.y;
		this.name = name;
		this.extraFlag = extraFlag;
		this.position = position;
	}

	public TargetPoint(float latitude, float longitude, String name) {
		this(new KwPosition(latitude, longitude), name);
	}

	public TargetPoint(Parcel src) {
		x = src.readInt();
		y = src.readInt();
		roadId = src.readInt();
		name = src.readString();
		extraFlag = src.readInt();
		// The int flag written by writeToParcel tells whether a KwPosition follows. It is always
		// read, so the stream stays aligned even when no position was written.
		if (src.readInt() != 0)
			position = new KwPosition(src);
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
		// Clears the cached WGS84 position so the next getPosition projects the new coordinates
		// instead of returning the old ones.
		position = null;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
		position = null;
	}

	public int getRoadId() {
		return roadId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The WGS84 position it was built from, else its map coordinates projected to WGS84.
	 */
	public KwPosition getPosition() {
		if (position == null)
			position = EvvovoApi.PROJ_MaptoWGS84(x, y);
		return position;
	}

	public boolean isValid() {
		// A point with either coordinate 0 counts as unset; for example, (0, 5) is not valid.
		return x != 0 && y != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(roadId);
		dest.writeString(name);
		dest.writeInt(extraFlag);
		dest.writeInt(position != null ? 1 : 0);
		if (position != null)
			position.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<TargetPoint> CREATOR = new TargetPointCreator();
}
