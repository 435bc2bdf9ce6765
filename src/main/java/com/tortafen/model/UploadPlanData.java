/*
 * Carries one trip-plan stop between screens as a Parcelable. Callers set the public fields
 * directly as well as through the constructor; poiId and phone can only be set that way.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stop of a trip plan as it is edited and uploaded; lon and lat are degrees times 1E6.
 */
public class UploadPlanData implements Parcelable {

	public String poiId;
	public String name;
	public int lon;
	public int lat;
	public String address;
	public String region;
	public String phone;
	public int day;
	public int sequence;
	public String uniqueKey;
	public String memo;

	public UploadPlanData(String name, int lon, int lat, String address, String region, int day,
			int sequence, String uniqueKey, String memo) {
		this.name = name;
		this.lon = lon;
		this.lat = lat;
		this.address = address;
		this.region = region;
		this.day = day;
		this.sequence = sequence;
		this.uniqueKey = uniqueKey;
		this.memo = memo;
	}

	public UploadPlanData(Parcel src) {
		// Java evaluates these arguments left to right, so the nine reads follow the first nine
		// writes of writeToParcel. poiId and phone are written last, so they must be read after
		// this call.
		this(src.readString(), src.readInt(), src.readInt(), src.readString(), src.readString(),
				src.readInt(), src.readInt(), src.readString(), src.readString());
		poiId = src.readString();
		phone = src.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(lon);
		dest.writeInt(lat);
		dest.writeString(address);
		dest.writeString(region);
		dest.writeInt(day);
		dest.writeInt(sequence);
		dest.writeString(uniqueKey);
		dest.writeString(memo);
		dest.writeString(poiId);
		dest.writeString(phone);
	}

	public static final Parcelable.Creator<UploadPlanData> CREATOR = new UploadPlanDataCreator();
}
