/*
 * Fills two static lists, one for highways and one for ordinary roads, each rebuilt from scratch
 * by its filter call. The getters hand out those same lists, so their contents change with the
 * next filter call.
 */
package com.tortafen.utility.trafficevent;

import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.navi.jni.EngineApi;

import java.util.ArrayList;

/**
 * Picks the traffic events ahead of the car on the road kind it is on: the events of the guide
 * parts from the current one up to where the route leaves the highway (or, on ordinary roads,
 * joins one), nearest first.
 */
public class TrafficEventFilter {
	private static final ArrayList<DT_CityEvent> highwayEvents = new ArrayList<DT_CityEvent>();
	private static final ArrayList<DT_CityEvent> roadEvents = new ArrayList<DT_CityEvent>();

	public static void filterHighwayEvents(ArrayList<EX_RG_GUIDE_INFO> guideInfos) {
		collect(guideInfos, true, highwayEvents);
	}

	public static void filterRoadEvents(ArrayList<EX_RG_GUIDE_INFO> guideInfos) {
		collect(guideInfos, false, roadEvents);
	}

	public static boolean hasHighwayEvents() {
		return !highwayEvents.isEmpty();
	}

	public static ArrayList<DT_CityEvent> getHighwayEvents() {
		return highwayEvents;
	}

	public static boolean hasRoadEvents() {
		return !roadEvents.isEmpty();
	}

	public static ArrayList<DT_CityEvent> getRoadEvents() {
		return roadEvents;
	}

	static void collect(ArrayList<EX_RG_GUIDE_INFO> guideInfos, boolean highway,
			ArrayList<DT_CityEvent> events) {
		events.clear();
		int part = EngineApi.RG_GetCurrentPart();
		// The part number grows from the current part while some guide info with that gradeLevel
		// has the wanted road kind; the first part without one ends the walk. Example: current
		// part 4, highway infos at levels 4 and 5, a road info at 6. Highway collection takes 4
		// and 5 and stops at 6.
		for (boolean found = true; found; part++) {
			found = false;
			for (EX_RG_GUIDE_INFO info : guideInfos) {
				if (info.gradeLevel == part && (info.kwt_kind > 2) == highway) {
					found = true;
					if (info.getCityEvent() != null) {
						events.add(info.getCityEvent());
					}
				}
			}
		}
	}
}
