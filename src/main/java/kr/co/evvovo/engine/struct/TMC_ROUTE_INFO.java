/*
 * Has no fields, so its parcel form is empty: writeToParcel adds nothing and CREATOR returns a
 * fresh empty instance each time.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Traffic record of a road on the route, passed to TMC_FindInRouteByRoadId.
 */
public class TMC_ROUTE_INFO implements Parcelable {
	public TMC_ROUTE_INFO() {
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public TMC_ROUTE_INFO(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Returns 0 because the object carries no file descriptors.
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

	public static final Parcelable.Creator<TMC_ROUTE_INFO> CREATOR = new Parcelable.Creator<TMC_ROUTE_INFO>() {
		@Override
		public TMC_ROUTE_INFO createFromParcel(Parcel in) {
			return new TMC_ROUTE_INFO(in);
		}

		@Override
		public TMC_ROUTE_INFO[] newArray(int size) {
			// The array slots start as null; CREATOR fills none of them.
			return new TMC_ROUTE_INFO[size];
		}
	};
}
