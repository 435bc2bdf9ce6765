/*
 * One note read from the NoteID, Note and UpdateTime keys; TmcTrafficData keys its note map by
 * NoteID.
 */
package com.tortafen.model.tmc;

import org.json.JSONException;
import org.json.JSONObject;

public class TmcNote {
	int noteId = 0;
	String note = "";
	String updateTime = "1999-01-01 01:01:01";

	public TmcNote(JSONObject jsonObj) throws JSONException {
		this.noteId = jsonObj.getInt("NoteID");
		this.note = jsonObj.getString("Note");
		this.updateTime = jsonObj.getString("UpdateTime");
	}

	public int getNoteId() {
		return this.noteId;
	}
}
