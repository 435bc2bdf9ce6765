/*
 * Four public int edges, all zero until set, sent across a Parcel as four ints.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rectangle in map coordinates (an avoided area).
 */
public class BOUND_BOX implements Parcelable {
	public int xmin;
	public int ymin;
	public int xmax;
	public int ymax;

	public BOUND_BOX() {
		init();
	}

	/**
	 * A zero box until the caller fills it.
	 */
	void init() {
		xmin = 0;
		ymin = 0;
		xmax = 0;
		ymax = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public BOUND_BOX(Parcel in) {
		// Reads from the parcel's current position, so the four ints must be next in it.
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// 0 because the box holds no file descriptors.
		return 0;
	}

	/**
	 * Writes the fields in declaration order; readFromParcel reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(xmin);
		dest.writeInt(ymin);
		dest.writeInt(xmax);
		dest.writeInt(ymax);
	}

	public void readFromParcel(Parcel in) {
		xmin = in.readInt();
		ymin = in.readInt();
		xmax = in.readInt();
		ymax = in.readInt();
	}

	/**
	 * Parcel looks up this exact field name to rebuild the box on the receiving side.
	 */
	public static final Parcelable.Creator<BOUND_BOX> CREATOR = new Parcelable.Creator<BOUND_BOX>() {
		@Override
		public BOUND_BOX createFromParcel(Parcel in) {
			return new BOUND_BOX(in);
		}

		@Override
		public BOUND_BOX[] newArray(int size) {
			return new BOUND_BOX[size];
		}
	};
}
