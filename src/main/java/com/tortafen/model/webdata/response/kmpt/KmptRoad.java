/*
 * Parcelable value for one expressway, built from a JSON object. The three fields are final, and
 * the Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.tortafen.model.webdata.response.kmpt;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An expressway of the km-post list: its name and the route ids of its two directions.
 */
public class KmptRoad implements Parcelable {

	final String name;
	final int routeId;
	final int reverseRouteId;

	public KmptRoad(JSONObject obj) {
		// Missing keys give an empty name and route ids of -1, so -1 marks a direction the reply
		// did not name.
		name = obj.optString("name", "");
		routeId = obj.optInt("route_id", -1);
		reverseRouteId = obj.optInt("reverse_route_id", -1);
	}

	/**
	 * Package-private; CREATOR below uses it to rebuild roads from a Parcel.
	 */
	KmptRoad(Parcel src) {
		name = src.readString();
		routeId = src.readInt();
		reverseRouteId = src.readInt();
	}

	public String getName() {
		return name;
	}

	public int getRouteId() {
		return routeId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(routeId);
		dest.writeInt(reverseRouteId);
	}

	public static final Parcelable.Creator<KmptRoad> CREATOR = new Parcelable.Creator<KmptRoad>() {
		@Override
		public KmptRoad createFromParcel(Parcel src) {
			return new KmptRoad(src);
		}

		@Override
		public KmptRoad[] newArray(int size) {
			return new KmptRoad[size];
		}
	};
}
