/*
 * Serves as DT_CityEvent.CREATOR: it rebuilds an event from a Parcel and allocates DT_CityEvent
 * arrays.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

final class CityEventCreator implements Parcelable.Creator {
	@Override
	public DT_CityEvent createFromParcel(Parcel in) {
		return new DT_CityEvent(in);
	}

	@Override
	public DT_CityEvent[] newArray(int size) {
		return new DT_CityEvent[size];
	}
};
