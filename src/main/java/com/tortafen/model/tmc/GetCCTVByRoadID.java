/*
 * Parses one camera record from JSON and keeps its position as millionths of a degree. It travels
 * between components as a Parcelable. speed is set only later, by setTmcSpeed, but it is written
 * into the Parcel and read back with the other fields.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A traffic camera on a road. The speed is not part of the service data: the route's traffic
 * speed is copied in with setTmcSpeed, and -1 means unknown.
 */
public class GetCCTVByRoadID extends TmcBase implements Parcelable {
	int cctvId;
	int roadId;
	String name = "";
	long px = 0;
	long py = 0;
	int speed = -1;

	/**
	 * DC_CCTVID and DC_RoadID are required; a missing name or position keeps its default.
	 */
	public GetCCTVByRoadID(JSONObject jsonObj) throws JSONException {
		// getInt throws JSONException when the key is missing or cannot be read as an int, so a
		// record without a camera id or road id fails the whole constructor.
		this.cctvId = jsonObj.getInt("DC_CCTVID");
		this.roadId = jsonObj.getInt("DC_RoadID");
		this.name = jsonObj.optString("DC_Name", name);
		this.px = jsonObj.optLong("DC_px", px);
		this.py = jsonObj.optLong("DC_py", py);
	}

	public int getCctvId() {
		return cctvId;
	}

	public int getRoadId() {
		return roadId;
	}

	public String getName() {
		return name;
	}

	public int getSpeed() {
		return speed;
	}

	public void setTmcSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * px and py are stored in millionths of a degree, like the traffic events.
	 */
	public double getLongitude() {
		// For example, px 126978000 gives 126.978 degrees; the default px 0 gives 0.0.
		return ((double) px) / 1000000.0d;
	}

	public double getLatitude() {
		return ((double) py) / 1000000.0d;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cctvId);
		dest.writeInt(roadId);
		dest.writeString(name);
		dest.writeLong(px);
		dest.writeLong(py);
		dest.writeInt(speed);
	}

	public GetCCTVByRoadID(Parcel src) {
		cctvId = src.readInt();
		roadId = src.readInt();
		name = src.readString();
		px = src.readLong();
		py = src.readLong();
		speed = src.readInt();
	}

	public static final Parcelable.Creator<GetCCTVByRoadID> CREATOR = new CctvCreator();
}
