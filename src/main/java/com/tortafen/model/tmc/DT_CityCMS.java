/*
 * Parcelable traffic event with no fields of its own; both construction paths go through
 * TmcEventBase.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message shown on a city's changeable message sign for one road. It has the DC_ fields of
 * the other traffic events.
 */
public class DT_CityCMS extends TmcEventBase implements Parcelable {

	public DT_CityCMS(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public DT_CityCMS(Parcel src) {
		// Same read order as the other traffic events: string, int, long, long, string, int, then
		// three strings. The reads are evaluated left to right, so this order must match the
		// written one.
		super(src.readString(), src.readInt(), src.readLong(), src.readLong(),
				src.readString(), src.readInt(), src.readString(), src
						.readString(), src.readString());
	}

	public static final Parcelable.Creator<DT_CityCMS> CREATOR = new CityCmsCreator();
}
