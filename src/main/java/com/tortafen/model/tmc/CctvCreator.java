/*
 * Parcelable creator that rebuilds a GetCCTVByRoadID through its Parcel constructor and allocates
 * GetCCTVByRoadID arrays.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

final class CctvCreator implements Parcelable.Creator {
	@Override
	public GetCCTVByRoadID createFromParcel(Parcel in) {
		return new GetCCTVByRoadID(in);
	}

	@Override
	public GetCCTVByRoadID[] newArray(int size) {
		return new GetCCTVByRoadID[size];
	}
};
