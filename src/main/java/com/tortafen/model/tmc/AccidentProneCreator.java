/*
 * Parcelable creator that rebuilds a DT_AccidentProne through its Parcel constructor and allocates
 * DT_AccidentProne arrays.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

final class AccidentProneCreator implements Parcelable.Creator {
	@Override
	public DT_AccidentProne createFromParcel(Parcel in) {
		return new DT_AccidentProne(in);
	}

	@Override
	public DT_AccidentProne[] newArray(int size) {
		return new DT_AccidentProne[size];
	}
}
