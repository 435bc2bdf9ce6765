/*
 * Carries one search hit between processes as public fields: position, indexes, names, distance
 * and admin data. writeToParcel and readFromParcel walk the same 26 fields in declaration order. A
 * Parcel has no field names, so adding, removing or moving a field must be done in both methods at
 * once. CREATOR rebuilds an instance through the Parcel constructor, which fills every field from
 * the stream.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One search hit from the NDB engine, filled by NDB_Result_GetItem / NDB_Result_Group_GetItem;
 * db_type and the admin names are set by PoiSearch.
 */
public class NDB_RESULT implements Parcelable {
	public int x;
	public int y;
	public int db_type;
	public int body_idx;
	public int kind_idx;
	public int admin_idx;
	public int group_idx;
	public int group_count;
	public int ch_seq;
	/**
	 * The only short field here; Parcel has no short method, so it travels as an int.
	 */
	public short angle;
	public int distance;
	public String name1;
	public String name2;
	public int name1_len;
	public int roadid_and_se;
	public String ubcode;
	public int brd_code;
	public String admin1;
	public String admin2;
	public String admin3;
	public int admin1_idx;
	public int admin2_idx;
	public int admin3_idx;
	public int addr_search_info0;
	public int addr_search_info1;
	public int addr_search_info3;

	public NDB_RESULT() {
		init();
	}

	/**
	 * Every number starts at 0 and every string starts empty; an instance built by the Parcel
	 * constructor skips this and takes the writer's values instead.
	 */
	void init() {
		x = 0;
		y = 0;
		db_type = 0;
		body_idx = 0;
		kind_idx = 0;
		admin_idx = 0;
		group_idx = 0;
		group_count = 0;
		ch_seq = 0;
		angle = 0;
		distance = 0;
		name1 = "";
		name2 = "";
		name1_len = 0;
		roadid_and_se = 0;
		ubcode = "";
		brd_code = 0;
		admin1 = "";
		admin2 = "";
		admin3 = "";
		admin1_idx = 0;
		admin2_idx = 0;
		admin3_idx = 0;
		addr_search_info0 = 0;
		addr_search_info1 = 0;
		addr_search_info3 = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public NDB_RESULT(Parcel in) {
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
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(db_type);
		dest.writeInt(body_idx);
		dest.writeInt(kind_idx);
		dest.writeInt(admin_idx);
		dest.writeInt(group_idx);
		dest.writeInt(group_count);
		dest.writeInt(ch_seq);
		// Widens the short to an int without changing its value; for example, -90 is written as
		// -90.
		dest.writeInt(angle);
		dest.writeInt(distance);
		dest.writeString(name1);
		dest.writeString(name2);
		dest.writeInt(name1_len);
		dest.writeInt(roadid_and_se);
		dest.writeString(ubcode);
		dest.writeInt(brd_code);
		dest.writeString(admin1);
		dest.writeString(admin2);
		dest.writeString(admin3);
		dest.writeInt(admin1_idx);
		dest.writeInt(admin2_idx);
		dest.writeInt(admin3_idx);
		dest.writeInt(addr_search_info0);
		dest.writeInt(addr_search_info1);
		dest.writeInt(addr_search_info3);
	}

	public void readFromParcel(Parcel in) {
		x = in.readInt();
		y = in.readInt();
		db_type = in.readInt();
		body_idx = in.readInt();
		kind_idx = in.readInt();
		admin_idx = in.readInt();
		group_idx = in.readInt();
		group_count = in.readInt();
		ch_seq = in.readInt();
		// Narrows back with a cast. A value that came from a short fits, so -90 returns as -90,
		// but an int above 32767 would wrap; for example, 32768 becomes -32768.
		angle = (short) in.readInt();
		distance = in.readInt();
		name1 = in.readString();
		name2 = in.readString();
		name1_len = in.readInt();
		roadid_and_se = in.readInt();
		ubcode = in.readString();
		brd_code = in.readInt();
		admin1 = in.readString();
		admin2 = in.readString();
		admin3 = in.readString();
		admin1_idx = in.readInt();
		admin2_idx = in.readInt();
		admin3_idx = in.readInt();
		addr_search_info0 = in.readInt();
		addr_search_info1 = in.readInt();
		addr_search_info3 = in.readInt();
	}

	public static final Parcelable.Creator<NDB_RESULT> CREATOR = new Parcelable.Creator<NDB_RESULT>() {
		@Override
		public NDB_RESULT createFromParcel(Parcel in) {
			return new NDB_RESULT(in);
		}

		@Override
		public NDB_RESULT[] newArray(int size) {
			return new NDB_RESULT[size];
		}
	};
}
