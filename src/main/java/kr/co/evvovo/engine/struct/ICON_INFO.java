/*
 * Two public int sizes, zero until filled, sent across a Parcel as two ints.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Size of an icon bitmap, filled by GetIconBits.
 */
public class ICON_INFO implements Parcelable {
	public int width;
	public int height;

	public ICON_INFO() {
		init();
	}

	/**
	 * Zero until GetIconBits fills them.
	 */
	void init() {
		width = 0;
		height = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public ICON_INFO(Parcel in) {
		// Reads from the parcel's current position, so width and height must be next in it.
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are held.
		return 0;
	}

	/**
	 * Writes the fields in declaration order; readFromParcel reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(width);
		dest.writeInt(height);
	}

	public void readFromParcel(Parcel in) {
		width = in.readInt();
		height = in.readInt();
	}

	/**
	 * Parcel looks up this exact field name to rebuild the object on the receiving side.
	 */
	public static final Parcelable.Creator<ICON_INFO> CREATOR = new Parcelable.Creator<ICON_INFO>() {
		@Override
		public ICON_INFO createFromParcel(Parcel in) {
			return new ICON_INFO(in);
		}

		@Override
		public ICON_INFO[] newArray(int size) {
			return new ICON_INFO[size];
		}
	};
}
