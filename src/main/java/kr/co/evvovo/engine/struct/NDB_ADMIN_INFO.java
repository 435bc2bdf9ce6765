/*
 * Carries one administrative area record between processes as public fields. Each of the three
 * levels has an index and a name, and there is also an overall admin_idx and a ubcode.
 * writeToParcel sends all four ints before the four strings, and readFromParcel must read them in
 * that exact order because a Parcel carries no field tags.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Administrative area record (city, district, village), filled by NDB_Admin_GetInfo /
 * NDB_Admin_GetChildInfo.
 */
public class NDB_ADMIN_INFO implements Parcelable {
	public int admin_idx;
	public int admin1_idx;
	public int admin2_idx;
	public int admin3_idx;
	public String admin1_name;
	public String admin2_name;
	public String admin3_name;
	public String ubcode;

	public NDB_ADMIN_INFO() {
		init();
	}

	/**
	 * All indexes start at 0 and all names start empty, so an unfilled record never holds null
	 * strings.
	 */
	void init() {
		admin_idx = 0;
		admin1_idx = 0;
		admin2_idx = 0;
		admin3_idx = 0;
		admin1_name = "";
		admin2_name = "";
		admin3_name = "";
		ubcode = "";
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public NDB_ADMIN_INFO(Parcel in) {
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
		dest.writeInt(admin_idx);
		dest.writeInt(admin1_idx);
		dest.writeInt(admin2_idx);
		dest.writeInt(admin3_idx);
		dest.writeString(admin1_name);
		dest.writeString(admin2_name);
		dest.writeString(admin3_name);
		dest.writeString(ubcode);
	}

	/**
	 * Overwrites every field in place, so one instance can be refilled from a new parcel; reading
	 * in any other order would shift every later field.
	 */
	public void readFromParcel(Parcel in) {
		admin_idx = in.readInt();
		admin1_idx = in.readInt();
		admin2_idx = in.readInt();
		admin3_idx = in.readInt();
		admin1_name = in.readString();
		admin2_name = in.readString();
		admin3_name = in.readString();
		ubcode = in.readString();
	}

	public static final Parcelable.Creator<NDB_ADMIN_INFO> CREATOR = new Parcelable.Creator<NDB_ADMIN_INFO>() {
		@Override
		public NDB_ADMIN_INFO createFromParcel(Parcel in) {
			return new NDB_ADMIN_INFO(in);
		}

		@Override
		public NDB_ADMIN_INFO[] newArray(int size) {
			return new NDB_ADMIN_INFO[size];
		}
	};
}
