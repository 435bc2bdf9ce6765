/*
 * Links the camera info thread to the map screen. The thread asks it whether to fetch and for
 * which road ids, then hands the results back. The static stores (CctvManager, CityEventManager,
 * PathManager) take the data on the calling thread. Only the CCTV panel is drawn through
 * runOnUiThread, because views belong to the UI thread.
 */
package com.tortafen.ui.navi;

import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.model.tmc.RoadSpeed;
import com.tortafen.navi.CameraInfoListener;
import com.tortafen.navi.CctvManager;
import com.tortafen.navi.PathManager;
import com.tortafen.utility.cityevent.CityEventManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feeds what the camera info thread finds on the route into the navigation map: TMC speeds into
 * the route parts, the city event into CityEventManager, and a CCTV stream into the CCTV panel.
 */
class CameraInfoListenerAdapter implements CameraInfoListener {
	final MapViewActivity activity;

	CameraInfoListenerAdapter(MapViewActivity activity) {
		this.activity = activity;
	}

	/** True stops the thread's fetching: it runs only while the map is in the foreground. */
	@Override
	public boolean isInBackground() {
		return !activity.isForeground;
	}

	@Override
	public int[] getCameraIds() {
		// The ids are asked for anew at each call, so they come from PathManager's path as it is
		// at that moment.
		return PathManager.getRoadIds();
	}

	@Override
	public void onCctvDetail(final GetCCTVByRoadID data, final CameraPlusResult cpResult) {
		// A CCTV without a stream URL is dropped, and none of its data is stored.
		if (cpResult == null || cpResult.getUrl() == null) {
			return;
		}
		// The name, speed and id are stored on this thread before the panel is shown.
		CctvManager.setCctvData(data.getName());
		CctvManager.setSpeedKmh(data.getSpeed());
		CctvManager.markCctvFound(String.valueOf(data.getCctvId()));
		// data and cpResult are final, so this Runnable can still read them later on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showCctv(cpResult.getUrl(), data.getCctvId(), 0, activity.cctvListener);
			}
		});
	}

	@Override
	public void onTrafficEvent(DT_CityEvent cityEvent) {
		// The event is stored on the calling thread, with no switch to the UI thread.
		CityEventManager.setEvent(cityEvent);
	}

	@Override
	public void onTmcData(HashMap<Integer, RoadSpeed> rsMap, ArrayList<GetCCTVByRoadID> gevList,
			HashMap<Integer, DT_AccidentProne> apMap, HashMap<Integer, DT_CityCMS> cityCMSMap,
			HashMap<Integer, DT_CityEvent> cityEventMap) {
		// A failed fetch reports every map as null and leaves the route's TMC data as it was.
		if (rsMap == null) {
			return;
		}
		// Only rsMap is checked, and the other maps are passed on as they came.
		PathManager.applyTmcData(rsMap, gevList, apMap, cityCMSMap, cityEventMap);
	}
}
