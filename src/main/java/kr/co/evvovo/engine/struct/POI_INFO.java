/*
 * A Parcelable with no fields. Its parcel form is empty, so CREATOR always yields a new, empty
 * instance.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Search position record, passed to SYS_GetSearchPos.
 */
public class POI_INFO implements Parcelable {
	public POI_INFO() {
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public POI_INFO(Parcel in) {
		// Reads nothing, so the parcel position is left where it was.
		readFromParcel(in);
	}

	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public void readFromParcel(Parcel in) {
	}

	public static final Parcelable.Creator<POI_INFO> CREATOR = new Parcelable.Creator<POI_INFO>() {
		@Override
		public POI_INFO createFromParcel(Parcel in) {
			return new POI_INFO(in);
		}

		@Override
		public POI_INFO[] newArray(int size) {
			return new POI_INFO[size];
		}
	};
}
