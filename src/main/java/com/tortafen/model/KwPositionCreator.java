package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to create instance of the parcelable class.
 * 
 */
final class KwPositionCreator implements Parcelable.Creator
{
	/**
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public KwPosition[] newArray( int size ) { return new KwPosition[size]; }

	/**
	 * Construts a new class instance from <code>Parcel</code> data.
	 * 
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public KwPosition createFromParcel( Parcel source ) { return new KwPosition(source); }
}
