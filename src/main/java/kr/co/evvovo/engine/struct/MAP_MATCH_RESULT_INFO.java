/*
 * Plain public fields with zero defaults and an empty road name, sent across a Parcel as four
 * doubles, five ints and one string. Reading and writing must keep the same field order.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Map-matching result for the current GPS position, filled by MM_GetResult; is_match is 1 when the
 * position lies on a road.
 */
public class MAP_MATCH_RESULT_INFO implements Parcelable {
	/**
	 * x and y are held apart from gps_x and gps_y, which keep the position before matching.
	 */
	public double x;
	public double y;
	public double gps_x;
	public double gps_y;
	public int is_match;
	public int link_dir;
	public int kwt_roadId;
	public int speed;
	public int angle;
	public String roadName;

	public MAP_MATCH_RESULT_INFO() {
		init();
	}

	void init() {
		x = 0;
		y = 0;
		gps_x = 0;
		gps_y = 0;
		is_match = 0;
		link_dir = 0;
		kwt_roadId = 0;
		speed = 0;
		angle = 0;
		// Starts as an empty string, not null.
		roadName = "";
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public MAP_MATCH_RESULT_INFO(Parcel in) {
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
		// The doubles go first, then the ints, with the string last; readFromParcel mirrors this
		// order.
		dest.writeDouble(x);
		dest.writeDouble(y);
		dest.writeDouble(gps_x);
		dest.writeDouble(gps_y);
		dest.writeInt(is_match);
		dest.writeInt(link_dir);
		dest.writeInt(kwt_roadId);
		dest.writeInt(speed);
		dest.writeInt(angle);
		// A null roadName is written as null and comes back as null.
		dest.writeString(roadName);
	}

	public void readFromParcel(Parcel in) {
		x = in.readDouble();
		y = in.readDouble();
		gps_x = in.readDouble();
		gps_y = in.readDouble();
		is_match = in.readInt();
		link_dir = in.readInt();
		kwt_roadId = in.readInt();
		speed = in.readInt();
		angle = in.readInt();
		// After a round trip, roadName may be null even though the constructor never sets it so.
		roadName = in.readString();
	}

	/**
	 * Parcel looks up this exact field name to rebuild the result on the receiving side.
	 */
	public static final Parcelable.Creator<MAP_MATCH_RESULT_INFO> CREATOR = new Parcelable.Creator<MAP_MATCH_RESULT_INFO>() {
		@Override
		public MAP_MATCH_RESULT_INFO createFromParcel(Parcel in) {
			return new MAP_MATCH_RESULT_INFO(in);
		}

		@Override
		public MAP_MATCH_RESULT_INFO[] newArray(int size) {
			return new MAP_MATCH_RESULT_INFO[size];
		}
	};
}
