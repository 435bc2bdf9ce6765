/*
 * Holds one road's id and speed, read from the RoadID and Speed keys of a JSON object; a missing
 * or non-integer key throws JSONException.
 */
package com.tortafen.model.tmc;

import org.json.JSONException;
import org.json.JSONObject;

public class RoadSpeed {
	int roadId;
	int speed;

	public RoadSpeed(JSONObject jsonObj) throws JSONException {
		this.roadId = jsonObj.getInt("RoadID");
		this.speed = jsonObj.getInt("Speed");
	}

	public int getRoadId() {
		return this.roadId;
	}

	public int getSpeed() {
		return this.speed;
	}

	public void setSpeed(int value) {
		this.speed = value;
	}
}
