/*
 * Callbacks that CameraInfoThread uses to read the app's state and to deliver its results; all of
 * them are invoked on that thread. getCameraIds is read before each fetch. onTmcData receives five
 * null arguments when the fetch returned no data.
 */
package com.tortafen.navi;

import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.tmc.DT_AccidentProne;
import com.tortafen.model.tmc.DT_CityCMS;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.model.tmc.RoadSpeed;

import java.util.ArrayList;
import java.util.HashMap;

public interface CameraInfoListener {

    // returning true stops the camera info thread
    public boolean isInBackground();
    public int[] getCameraIds();
    public void onCctvDetail(GetCCTVByRoadID data, CameraPlusResult cpResult);
    public void onTrafficEvent(DT_CityEvent cityEvent);
    public void onTmcData(HashMap<Integer, RoadSpeed> rsMap,
                          ArrayList<GetCCTVByRoadID> gevList, HashMap<Integer, DT_AccidentProne> apMap,
                          HashMap<Integer, DT_CityCMS> cityCMSMap, HashMap<Integer, DT_CityEvent> cityEventMap);
}
