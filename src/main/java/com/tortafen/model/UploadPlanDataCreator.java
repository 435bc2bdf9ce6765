/*
 * Parcelable.Creator for UploadPlanData, rebuilding an instance from a Parcel through its Parcel
 * constructor and allocating typed arrays of the requested size, via public helpers.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadPlanDataCreator implements
		Parcelable.Creator<UploadPlanData> {
	@Override
	public UploadPlanData[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public UploadPlanData createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public UploadPlanData fromParcel(Parcel source) {
		return new UploadPlanData(source);
	}

	public UploadPlanData[] createArray(int size) {
		return new UploadPlanData[size];
	}
}
