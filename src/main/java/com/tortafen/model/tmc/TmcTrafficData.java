/*
 * Parses a TMC response whose first array element holds named arrays of road speeds, CCTVs, CMS
 * messages, notes, road notes, city events and accident-prone spots. Each section is stored as a
 * map keyed by road id or note id, except CCTVs, which stay a list. The class also formats the
 * stored TMC update time as a date string, and the getters return the maps themselves.
 */
package com.tortafen.model.tmc;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import com.tortafen.model.OutputResult;
import com.tortafen.utility.TmcUpdatePrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmcTrafficData extends OutputResult {
	HashMap<Integer, DT_CityEvent> cityEvents;
	HashMap<Integer, RoadSpeed> roadSpeeds;
	ArrayList<GetCCTVByRoadID> cctvs;
	HashMap<Integer, DT_CityCMS> cityCms;
	HashMap<Integer, DT_AccidentProne> accidentProne;
	HashMap<Integer, TmcNote> notes;
	HashMap<Integer, TmcRoadNote> roadNotes;

	public static String currentDate(Context context) {
		long tmcTime = TmcUpdatePrefs.getTmcUpdateTime(context);
		return formatDate(tmcTime);
	}

	public static String getValidUntil(Context context) {
		// Always returns a fixed string; context is not read.
		return "2099-01-11";
	}

	static String formatDate(long timeStamp) {
		String result;
		// A zero timestamp gives a fixed default string instead of a formatted date.
		if (timeStamp == 0) {
			result = "2013-02-02";
		} else {
			Time t = new Time();
			t.set(timeStamp);
			// Time.month is zero-based
			result = t.year + "-" + (t.month + 1) + "-" + t.monthDay;
		}
		return result;
	}

	public TmcTrafficData(String jsonStr) {
		super(jsonStr);
	}

	// Parsing JSon
	@Override
	public void parseOutput(JSONArray jsonArray) {
		// A JSONException is only printed. Sections parsed before the failure stay assigned, and
		// the rest keep their earlier values.
		try {
			this.parseResponse(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseResponse(JSONArray jsonArray) throws JSONException {

		if (jsonArray == null)
			throw new JSONException("Json that catch string from service is null");

		JSONArray dataList;
		JSONArray eventList;
		JSONArray cctvList;
		JSONArray cmsList;
		JSONArray roadNoteList;

		// Only the first element is read, and an empty array makes getJSONObject throw.
		JSONObject obj = jsonArray.getJSONObject(0);

		dataList = obj.optJSONArray("View_RoadSpeed");
		// An absent array leaves the field as it was, which is null on a fresh object. A later
		// entry with the same road id replaces an earlier one.
		if (dataList != null) {
			roadSpeeds = new HashMap<Integer, RoadSpeed>();
			for (int i = 0; i < dataList.length(); i++) {
				RoadSpeed trafficData = new RoadSpeed(dataList.getJSONObject(i));
				Integer key = trafficData.getRoadId();
				roadSpeeds.put(key, trafficData);
			}
		}

		cctvList = obj.optJSONArray("GetCCTVByRoadID");
		if (cctvList != null) {
			cctvs = new ArrayList<GetCCTVByRoadID>();

			for (int i = 0; i < cctvList.length(); i++) {
				GetCCTVByRoadID cctv = new GetCCTVByRoadID(
						cctvList.getJSONObject(i));
				cctvs.add(cctv);
			}
		}

		cmsList = obj.optJSONArray("DT_CityCMS");
		if (cmsList != null) {
			cityCms = new HashMap<Integer, DT_CityCMS>();
			for (int i = 0; i < cmsList.length(); i++) {
				DT_CityCMS trafficData = new DT_CityCMS(cmsList.getJSONObject(i));
				Integer key = trafficData.getRoadId();
				cityCms.put(key, trafficData);
			}
		}

		this.notes = parseNotes(obj);

		roadNoteList = obj.optJSONArray("Note_Road");
		if (roadNoteList != null) {
			this.roadNotes = new HashMap<Integer, TmcRoadNote>();
			for (int i = 0; i < roadNoteList.length(); i++) {
				TmcRoadNote roadNote = new TmcRoadNote(
						roadNoteList.getJSONObject(i));
				Integer key = roadNote.roadId;
				roadNotes.put(key, roadNote);
			}
		}

		eventList = obj.optJSONArray("DT_CityEvent");
		if (eventList != null) {
			cityEvents = new HashMap<Integer, DT_CityEvent>();

			for (int i = 0; i < eventList.length(); i++) {
				DT_CityEvent data = new DT_CityEvent(
						eventList.getJSONObject(i));
				// The absolute value is the key, so road ids 17 and -17 share one entry and the
				// later event wins.
				Integer key = Math.abs(data.getRoadId());
				cityEvents.put(key, data);
				Log.i("CMS", "Get_CityEvent:" + data.getRoadId() + ","
						+ data.getContent());
			}
		}

		// Unlike the other sections, DT_AccidentProne must be present: getJSONArray throws a
		// JSONException when it is missing.
		accidentProne = parseAccidentProne(obj);
	}

	HashMap<Integer, DT_AccidentProne> parseAccidentProne(JSONObject jsonObj)
			throws JSONException {
		HashMap<Integer, DT_AccidentProne> accidentProneMap = new HashMap<Integer, DT_AccidentProne>();
		JSONArray jsArr = jsonObj.getJSONArray("DT_AccidentProne");
		for (int i = 0; i < jsArr.length(); i++) {
			DT_AccidentProne acci = new DT_AccidentProne(
					jsArr.getJSONObject(i));
			accidentProneMap.put(acci.getRoadId(), acci);
		}
		return accidentProneMap;
	}

	HashMap<Integer, TmcNote> parseNotes(JSONObject jsonObj)
			throws JSONException {
		HashMap<Integer, TmcNote> result = new HashMap<Integer, TmcNote>();
		// Notes are optional: without them the result is an empty map, not null.
		JSONArray jsArr = jsonObj.optJSONArray("Note");
		if (jsArr == null)
			return result;

		for (int i = 0; i < jsArr.length(); i++) {
			TmcNote acci = new TmcNote(jsArr.getJSONObject(i));
			result.put(acci.getNoteId(), acci);
		}
		return result;

	}

	public HashMap<Integer, DT_AccidentProne> getAccidentProneMap() {
		return accidentProne;
	}

	public HashMap<Integer, DT_CityEvent> getCityEvents() {
		return cityEvents;
	}

	public HashMap<Integer, RoadSpeed> getRoadSpeeds() {
		return roadSpeeds;
	}

	public ArrayList<GetCCTVByRoadID> getCctvs() {
		return cctvs;
	}

	public HashMap<Integer, DT_CityCMS> getCityCms() {
		return cityCms;
	}
}
