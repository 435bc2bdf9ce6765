/*
 * Parcelable.Creator that rebuilds a ParkingData through its Parcel constructor and makes typed
 * ParkingData arrays for newArray.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParkingDataCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public ParkingData readFromParcel(Parcel src)
	{
		ParkingData parking = new ParkingData(src);
		return parking;
	}
	public ParkingData[] createArray(int size){
		return new ParkingData[size];
	}
}
