/*
 * Turns output_data into KmptRoad objects and offers them both as a list and as positive-direction
 * route ids. Reverse route ids never appear in getRouteList.
 */
package com.tortafen.model.webdata.response.kmpt;

import com.tortafen.model.OutputResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The expressway list of the km-post / CCTV screens (kept as text in KmptCachePrefs);
 * output_data holds one road object per expressway with name, route_id (positive direction)
 * and reverse_route_id.
 */
public class KmptRouteResponse extends OutputResult {

	ArrayList<KmptRoad> roads;

	public KmptRouteResponse(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		roads = new ArrayList<KmptRoad>();
		for (int i = 0; i < output_data.length(); i++) {
			JSONObject obj = output_data.optJSONObject(i);
			// Non-object entries are skipped. Empty objects are kept and become roads with an
			// empty name and ids of -1.
			if (obj != null)
				roads.add(new KmptRoad(obj));
		}
	}

	/** Empty when the text could not be read. */
	public ArrayList<KmptRoad> getRoads() {
		return roads != null ? roads : new ArrayList<KmptRoad>();
	}

	/** The route ids of the positive directions. */
	public ArrayList<Integer> getRouteList() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (KmptRoad road : getRoads())
			ids.add(road.routeId);
		return ids;
	}

	public static boolean containsRouteId(ArrayList<Integer> routeList, int routeId) {
		// A null list gives false. contains boxes routeId, so the match is by Integer value, not
		// by position.
		return routeList != null && routeList.contains(routeId);
	}
}
