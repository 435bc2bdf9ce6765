/*
 * Parcelable.Creator for TargetPoint: each Parcel is handed to TargetPoint's Parcel constructor,
 * and newArray returns an array of nulls of the requested size.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TargetPointCreator implements
		Parcelable.Creator<TargetPoint> {
	@Override
	public TargetPoint[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public TargetPoint createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public TargetPoint fromParcel(Parcel source) {
		return new TargetPoint(source);
	}

	public TargetPoint[] createArray(int size) {
		return new TargetPoint[size];
	}
}
