/*
 * Parcelable creator that rebuilds a DT_CityCMS through its Parcel constructor and allocates
 * DT_CityCMS arrays.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCmsCreator implements Parcelable.Creator {
	@Override
	public DT_CityCMS createFromParcel(Parcel in) {
		return new DT_CityCMS(in);
	}

	@Override
	public DT_CityCMS[] newArray(int size) {
		return new DT_CityCMS[size];
	}
};
