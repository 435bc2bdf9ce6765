/*
 * Links a road id to a note id for a period given by the STIME and ETIME strings. TmcTrafficData
 * keys road notes by road id, so it keeps one note per road.
 */
package com.tortafen.model.tmc;

import org.json.JSONException;
import org.json.JSONObject;

public class TmcRoadNote {
	int roadId = 0;
	int noteId = 0;
	String startTime = "1999-01-01 01:01:01";
	String endTime = "1999-01-01 01:01:01";

	public TmcRoadNote(JSONObject jsonObj) throws JSONException {
		this.roadId = jsonObj.getInt("RoadID");
		this.startTime = jsonObj.getString("STIME");
		this.endTime = jsonObj.getString("ETIME");
		this.noteId = jsonObj.getInt("NoteID");
	}
}
