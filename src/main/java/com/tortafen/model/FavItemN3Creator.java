package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to create instance of the parcelable class.
 * 
 */
final class FavItemN3Creator implements Parcelable.Creator
{
	/**
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public FavItemN3[] newArray( int size ) { return new FavItemN3[size]; }

	/**
	 * Construts a new class instance from <code>Parcel</code> data.
	 * 
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public FavItemN3 createFromParcel( Parcel source ) { return new FavItemN3(source); }
}
