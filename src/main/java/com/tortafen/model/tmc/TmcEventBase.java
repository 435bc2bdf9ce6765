/*
 * Holds the fields shared by TMC event records: text content, city id, position as scaled
 * integers, type, road id, two time strings and road name. Instances come either from the field
 * constructor, which the Parcel readers use, or from a JSON object with DC_-prefixed keys. Both
 * constructors trim the event type.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class TmcEventBase extends TmcBase {
	/**
	 * The JSON constructor sets every field except roadName when DC_RoadName is absent or null, so
	 * in practice only roadName keeps its default.
	 */
	String content = "";
	int cityId = 0;
	long px = 0;
	long py = 0;
	int roadId = 0;
	String happenTime = "1999-01-01 01:01:01";
	String updateTime = "1999-01-01 01:01:01";
	String eventType = "";
	String roadName = "";

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the read order of the subclasses' Parcel constructors, which
	 * follow the argument order of the field constructor.
	 */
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

	public String getContent() {
		return content;
	}

	public String getRoadName() {
		return roadName;
	}

	public long getPx() {
		return px;
	}

	public long getPy() {
		return py;
	}

	public String getEventType() {
		return eventType;
	}

	public int getRoadId() {
		return roadId;
	}

	public TmcEventBase(String content, int cityId, long px, long py,
			String eventType, int roadId, String happenTime,
			String updateTime, String roadName) {
		this.content = content;
		this.cityId = cityId;
		this.px = px;
		this.py = py;
		this.eventType = (eventType != null) ? (eventType.trim()) : eventType;
		this.roadId = roadId;
		this.happenTime = happenTime;
		this.updateTime = updateTime;
		this.roadName = roadName;
	}

	public TmcEventBase(JSONObject jsonObj) throws JSONException {
		this.content = jsonObj.getString("DC_Content");
		this.cityId = jsonObj.getInt("DC_CityID");
		this.px = jsonObj.getLong("DC_px");
		this.py = jsonObj.getLong("DC_py");
		this.eventType = jsonObj.getString("DC_eType");
		if (this.eventType != null) {
			this.eventType = this.eventType.trim();
		}
		// isNull is true for a missing key or a JSON null, so the road id then comes from the
		// plain RoadID key. If both are absent, a JSONException is thrown.
		if (jsonObj.isNull("DC_RoadID")) {
			this.roadId = jsonObj.getInt("RoadID");
		} else {
			this.roadId = jsonObj.getInt("DC_RoadID");
		}
		if (!jsonObj.isNull("DC_RoadName")) {
			this.roadName = jsonObj.getString("DC_RoadName");
		}
		this.happenTime = jsonObj.getString("DC_HappenTime");
		this.updateTime = jsonObj.getString("DC_UpdateTime");
	}

	public double getLongitude() {
		// px holds the longitude in degrees times one million, so 121500000 gives 121.5.
		return ((double) px) / 1000000.0d;
	}

	public double getLatitude() {
		return ((double) py) / 1000000.0d;
	}
}
