/*
 * Carries one POI kind record between processes. The code, the three level names and the two level
 * indexes go out in declaration order, mixing ints and strings, and readFromParcel reads them back
 * in that order.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI kind (category) record, filled by NDB_Kind_GetInfo / NDB_Kind_GetChildInfo. A kind2_idx or
 * kind3_idx of -1 marks an unused level.
 */
public class NDB_KIND_INFO implements Parcelable {
	public int kind_code;
	public String kind1_name;
	public String kind2_name;
	public String kind3_name;
	public int kind2_idx;
	public int kind3_idx;

	public NDB_KIND_INFO() {
		init();
	}

	/**
	 * kind2_idx and kind3_idx start at -1 rather than 0, so a fresh record already marks both
	 * lower levels unused; kind_code still starts at 0.
	 */
	void init() {
		kind_code = 0;
		kind1_name = "";
		kind2_name = "";
		kind3_name = "";
		kind2_idx = -1;
		kind3_idx = -1;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public NDB_KIND_INFO(Parcel in) {
		// Skips init, so the -1 defaults do not apply here; both indexes take whatever the writer
		// sent.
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
		dest.writeInt(kind_code);
		dest.writeString(kind1_name);
		dest.writeString(kind2_name);
		dest.writeString(kind3_name);
		dest.writeInt(kind2_idx);
		dest.writeInt(kind3_idx);
	}

	public void readFromParcel(Parcel in) {
		kind_code = in.readInt();
		kind1_name = in.readString();
		kind2_name = in.readString();
		kind3_name = in.readString();
		kind2_idx = in.readInt();
		kind3_idx = in.readInt();
	}

	public static final Parcelable.Creator<NDB_KIND_INFO> CREATOR = new Parcelable.Creator<NDB_KIND_INFO>() {
		@Override
		public NDB_KIND_INFO createFromParcel(Parcel in) {
			return new NDB_KIND_INFO(in);
		}

		@Override
		public NDB_KIND_INFO[] newArray(int size) {
			return new NDB_KIND_INFO[size];
		}
	};
}
