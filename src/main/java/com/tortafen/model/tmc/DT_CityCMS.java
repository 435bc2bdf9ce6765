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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor, which follows the
	 * TmcEventBase argument order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeInt(cityId);
		dest.writeLong(px);
		dest.writeLong(py);
		dest.writeString(eventType);
		dest.writeInt(roadId);
		dest.writeString(happenTime);
		dest.writeString(updateTime);
		dest.writeString(roadName);
	}

	public DT_CityCMS(Parcel src) {
		super(src.readString(), src.readInt(), src.readLong(), src.readLong(),
				src.readString(), src.readInt(), src.readString(), src
						.readString(), src.readString());
	}

	public static final Parcelable.Creator<DT_CityCMS> CREATOR = new CityCmsCreator();
}
