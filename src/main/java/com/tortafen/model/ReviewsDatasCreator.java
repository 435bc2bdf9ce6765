/*
 * Parcelable.Creator for ReviewInfoResult.ReviewsDatas, rebuilding one instance from a Parcel
 * through its Parcel constructor and allocating typed arrays, via public helpers.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewsDatasCreator implements
		Parcelable.Creator<ReviewInfoResult.ReviewsDatas> {
	@Override
	public ReviewInfoResult.ReviewsDatas[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public ReviewInfoResult.ReviewsDatas createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public ReviewInfoResult.ReviewsDatas fromParcel(Parcel source) {
		// Creating it without an outer instance needs ReviewsDatas to be a static nested class.
		return new ReviewInfoResult.ReviewsDatas(source);
	}

	public ReviewInfoResult.ReviewsDatas[] createArray(int size) {
		return new ReviewInfoResult.ReviewsDatas[size];
	}
}
