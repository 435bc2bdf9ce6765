/*
 * Keeps one static list of the satellites seen in the latest GPS status update, for the rest of
 * the app to read. On a satellite-status event, updateSatellites replaces the list. With GPS
 * hardware it reports each satellite from the LocationManager to EngineApi and wraps it. Without
 * hardware it copies the entries of SatelliteList instead. getSatellites2 returns that shared list
 * itself, so callers see whatever the most recent update stored, or null before the first status
 * event.
 */
package com.tortafen.utility.gps;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.SatelliteList;
import com.tortafen.widget.GpsSatelliteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides static methods and cached structures for GPS satellites.
 */
public class SatelliteTracker {
	
	/**
	 * This field is replaced, not cleared, on each status event, so a list that getSatellites2
	 * handed out earlier keeps its old contents.
	 */
	static List<GpsSatelliteInfo> satellites;
	
	/**
	 * Iterates the collection of GPS satellites, passing the data of
	 * each satellite to the {@link EngineApi} and caching it.  Without
	 * GPS hardware, the satellites of {@link SatelliteList} are cached instead.
	 * 
	 * @param phoneLocMgr  The {@link LocationManager} from the host.
	 * @param hasGpsHardware  Have we detected GPS hardware?
	 * @param gpsListReady  May the list of {@link SatelliteList} be used?
	 * @param gpsState  The state of GPS acquisition.  If <code>GPS_EVENT_SATELLITE_STATUS</code>, then
	 *    satellites are inspected, otherwise this method does nothing.
	 */
	public static void updateSatellites(LocationManager phoneLocMgr, boolean hasGpsHardware, boolean gpsListReady, int gpsState) {
		// The counter only marks the first satellite of each pass, so the engine gets flag 1 once
		// per update and 0 for the rest.
		int i = 0;
		
		switch (gpsState) {
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			if (phoneLocMgr != null) {
				// A fresh list is made even when neither branch below fills it. When there is no
				// hardware and no ready list, the cache becomes empty instead of keeping stale
				// satellites.
				satellites = new ArrayList<GpsSatelliteInfo>();
				
				if (hasGpsHardware) {
					for (GpsSatellite satellite : phoneLocMgr.getGpsStatus(null).getSatellites()) {							
						// The float readings are cast to int, which truncates toward zero, so an
						// elevation of 45.8 is sent as 45.
						EngineApi.GPS_Android_setSatellite(
							i == 0 ? 1 : 0,  //Is first (i == 0)?
							1,
							satellite.getPrn(),  //sats_id
							(int) satellite.getElevation(),  //高度角(elvt)
							(int) satellite.getAzimuth(),  //方位角(azim)
							(int) satellite.getSnr());  //Signal/Noise ratio
						
						GpsSatelliteInfo sat_ = new GpsSatelliteInfo(satellite);
						satellites.add(sat_);
						
						i++;
					}
				} else if (gpsListReady && SatelliteList.satellites != null) {
					for (i = 0; i < SatelliteList.satellites.size(); i++) {
						// The same GpsSatelliteInfo objects are added, so SatelliteList and this
						// cache share them.
						satellites.add(SatelliteList.satellites.get(i));
					}
				}
			}
			
			break;
		}
	}
	
	/**
	 * Retrieve a structured list of the satellites that have
	 * most-recently checked-in.
	 * @return The list of satellites, regardless of positional state.
	 */
	public static List<GpsSatelliteInfo> getSatellites2() {
		return satellites;
	}

}
