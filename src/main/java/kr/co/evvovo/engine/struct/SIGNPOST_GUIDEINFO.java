/*
 * A Parcelable with no fields. Writing and reading both do nothing, so a parceled copy is always a
 * new, empty instance.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signpost record, passed to GUIDE_GetCurrSignpostInfoAt.
 */
public class SIGNPOST_GUIDEINFO implements Parcelable {
	public SIGNPOST_GUIDEINFO() {
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public SIGNPOST_GUIDEINFO(Parcel in) {
		// readFromParcel consumes no bytes, so anything that follows this object in the same
		// parcel is read from the same position.
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public void readFromParcel(Parcel in) {
	}

	public static final Parcelable.Creator<SIGNPOST_GUIDEINFO> CREATOR = new Parcelable.Creator<SIGNPOST_GUIDEINFO>() {
		@Override
		public SIGNPOST_GUIDEINFO createFromParcel(Parcel in) {
			return new SIGNPOST_GUIDEINFO(in);
		}

		@Override
		public SIGNPOST_GUIDEINFO[] newArray(int size) {
			return new SIGNPOST_GUIDEINFO[size];
		}
	};
}
