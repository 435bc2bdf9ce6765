/*
 * Parcelable.Creator that rebuilds a POIInfoResult through its Parcel constructor and makes typed
 * POIInfoResult arrays for newArray.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class POIInfoResultCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public POIInfoResult readFromParcel(Parcel src)
	{
		POIInfoResult info = new POIInfoResult(src);
		return info;
	}
	public POIInfoResult[] createArray(int size){
		return new POIInfoResult[size];
	}
}
