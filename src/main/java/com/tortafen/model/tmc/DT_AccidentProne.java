/*
 * Parcelable traffic event with no fields of its own; it is built from JSON or a Parcel through
 * TmcEventBase.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A note that a road is prone to accidents. It has the DC_ fields of the other traffic
 * events.
 */
public class DT_AccidentProne extends TmcEventBase implements Parcelable {

	public DT_AccidentProne(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	public DT_AccidentProne(Parcel src) {
		// Java evaluates the reads left to right. They must match the order and types the event
		// was written in: string, int, two longs, string, int, three strings.
		super(src.readString(), src.readInt(), src.readLong(), src.readLong(),
				src.readString(), src.readInt(), src.readString(), src
						.readString(), src.readString());
	}

	public static final Parcelable.Creator<DT_AccidentProne> CREATOR = new AccidentProneCreator();
}
