/*
 * Carries one POI body between processes: five strings (two names, address, tel, ubcode) followed
 * by three index ints. writeToParcel and readFromParcel use that same order, and CREATOR builds
 * each instance through the Parcel constructor.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI body record, filled by NDB_Poi_GetBody.
 */
public class NDB_POI_BODY_INFO implements Parcelable {
	public String name1;
	public String name2;
	public String address;
	public String tel;
	public String ubcode;
	public int kind_idx;
	public int admin_idx;
	public int brd_idx;

	public NDB_POI_BODY_INFO() {
		init();
	}

	/**
	 * Strings start empty and indexes start at 0, so a body that was never filled reads as blank
	 * text rather than null.
	 */
	void init() {
		name1 = "";
		name2 = "";
		address = "";
		tel = "";
		ubcode = "";
		kind_idx = 0;
		admin_idx = 0;
		brd_idx = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public NDB_POI_BODY_INFO(Parcel in) {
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
		dest.writeString(name1);
		dest.writeString(name2);
		dest.writeString(address);
		dest.writeString(tel);
		dest.writeString(ubcode);
		dest.writeInt(kind_idx);
		dest.writeInt(admin_idx);
		dest.writeInt(brd_idx);
	}

	/**
	 * Must mirror writeToParcel exactly; moving one string after the ints would make every later
	 * read land in the wrong field.
	 */
	public void readFromParcel(Parcel in) {
		name1 = in.readString();
		name2 = in.readString();
		address = in.readString();
		tel = in.readString();
		ubcode = in.readString();
		kind_idx = in.readInt();
		admin_idx = in.readInt();
		brd_idx = in.readInt();
	}

	public static final Parcelable.Creator<NDB_POI_BODY_INFO> CREATOR = new Parcelable.Creator<NDB_POI_BODY_INFO>() {
		@Override
		public NDB_POI_BODY_INFO createFromParcel(Parcel in) {
			return new NDB_POI_BODY_INFO(in);
		}

		@Override
		public NDB_POI_BODY_INFO[] newArray(int size) {
			return new NDB_POI_BODY_INFO[size];
		}
	};
}
