/*
 * Holds an integer x/y pair that can travel through an Android Parcel. The CREATOR rebuilds a
 * point by reading the two ints back in the order they were written.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class IPOINT implements Parcelable {
	public int x;
	public int y;

	public IPOINT(int _x, int _y) {
		x = _x;
		y = _y;
	}

	public IPOINT() {
		init();
	}

	void init() {
		x = 0;
		y = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public IPOINT(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// Returns zero because the point holds only two plain ints and no special content such as
		// file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match readFromParcel, x first and then y, or a round trip would
		// swap the coordinates.
		dest.writeInt(x);
		dest.writeInt(y);
	}

	public void readFromParcel(Parcel in) {
		x = in.readInt();
		y = in.readInt();
	}

	public static final Parcelable.Creator<IPOINT> CREATOR = new Parcelable.Creator<IPOINT>() {
		@Override
		public IPOINT createFromParcel(Parcel in) {
			return new IPOINT(in);
		}

		@Override
		public IPOINT[] newArray(int size) {
			return new IPOINT[size];
		}
	};
}
