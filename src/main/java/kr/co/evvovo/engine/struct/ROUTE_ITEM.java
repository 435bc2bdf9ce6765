/*
 * Carries one route-list step as public fields and copies it through an Android Parcel. The six
 * ints are written and read in a fixed order, followed by next_road_name, and CREATOR rebuilds
 * instances from that stream.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of the route list.
 */
public class ROUTE_ITEM implements Parcelable {
	public int image_id;
	public int dist_from_start;
	public int part_idx;
	public int road_id;
	public int xpos;
	public int ypos;
	public String next_road_name;

	public ROUTE_ITEM() {
		init();
	}

	/**
	 * next_road_name starts as empty text, not null, so a new item has a road name string to show
	 * or compare.
	 */
	void init() {
		image_id = 0;
		dist_from_start = 0;
		part_idx = 0;
		road_id = 0;
		xpos = 0;
		ypos = 0;
		next_road_name = "";
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public ROUTE_ITEM(Parcel in) {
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
		dest.writeInt(image_id);
		dest.writeInt(dist_from_start);
		dest.writeInt(part_idx);
		dest.writeInt(road_id);
		dest.writeInt(xpos);
		dest.writeInt(ypos);
		dest.writeString(next_road_name);
	}

	public void readFromParcel(Parcel in) {
		image_id = in.readInt();
		dist_from_start = in.readInt();
		part_idx = in.readInt();
		road_id = in.readInt();
		xpos = in.readInt();
		ypos = in.readInt();
		// A name that was written as null is read back as null, so only an item built through init
		// is sure to hold a string.
		next_road_name = in.readString();
	}

	public static final Parcelable.Creator<ROUTE_ITEM> CREATOR = new Parcelable.Creator<ROUTE_ITEM>() {
		@Override
		public ROUTE_ITEM createFromParcel(Parcel in) {
			return new ROUTE_ITEM(in);
		}

		@Override
		public ROUTE_ITEM[] newArray(int size) {
			return new ROUTE_ITEM[size];
		}
	};
}
