/*
 * Parcelable.Creator that rebuilds a POIDetailResult through its Parcel constructor and makes
 * typed POIDetailResult arrays for newArray.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class POIDetailResultCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public POIDetailResult readFromParcel(Parcel src)
	{
		POIDetailResult detail = new POIDetailResult(src);
		return detail;
	}
	public POIDetailResult[] createArray(int size){
		return new POIDetailResult[size];
	}
}
