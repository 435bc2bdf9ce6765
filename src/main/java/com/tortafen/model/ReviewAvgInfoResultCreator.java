/*
 * Parcelable.Creator for ReviewAvgInfoResult: createFromParcel builds an instance through its
 * Parcel constructor, and newArray allocates an empty typed array of the requested size; both
 * delegate to public helpers.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewAvgInfoResultCreator implements
		Parcelable.Creator<ReviewAvgInfoResult> {
	@Override
	public ReviewAvgInfoResult[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public ReviewAvgInfoResult createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public ReviewAvgInfoResult fromParcel(Parcel source) {
		return new ReviewAvgInfoResult(source);
	}

	public ReviewAvgInfoResult[] createArray(int size) {
		return new ReviewAvgInfoResult[size];
	}
}
