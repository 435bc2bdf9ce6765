/*
 * Holds one map pick result as plain public fields and moves it between processes as a Parcel.
 * writeToParcel and readFromParcel must keep the same field order, and CREATOR builds each new
 * instance through the Parcel constructor.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What lies under a screen point, filled by MV_GetPickOnMap; info_type 0 is a POI (poi_idx is its
 * body index).
 */
public class MAP_PICK_INFO implements Parcelable {
	public int map_x;
	public int map_y;
	public int info_type;
	public int poi_idx;
	public String name;

	public MAP_PICK_INFO() {
		init();
	}

	/**
	 * Package-private, so only the no-argument constructor and code in this package can reset the
	 * fields; name starts empty rather than null.
	 */
	void init() {
		map_x = 0;
		map_y = 0;
		info_type = 0;
		poi_idx = 0;
		name = "";
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public MAP_PICK_INFO(Parcel in) {
		// Skips init, so every field is taken from the parcel, and a name written as null comes
		// back null.
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in declaration order; readFromParcel reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(map_x);
		dest.writeInt(map_y);
		dest.writeInt(info_type);
		dest.writeInt(poi_idx);
		dest.writeString(name);
	}

	public void readFromParcel(Parcel in) {
		map_x = in.readInt();
		map_y = in.readInt();
		info_type = in.readInt();
		poi_idx = in.readInt();
		name = in.readString();
	}

	public static final Parcelable.Creator<MAP_PICK_INFO> CREATOR = new Parcelable.Creator<MAP_PICK_INFO>() {
		@Override
		public MAP_PICK_INFO createFromParcel(Parcel in) {
			return new MAP_PICK_INFO(in);
		}

		@Override
		public MAP_PICK_INFO[] newArray(int size) {
			return new MAP_PICK_INFO[size];
		}
	};
}
