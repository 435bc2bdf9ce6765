/*
 * Builds a map from ukcode to ParkingData out of an array of parking records. Each record must
 * carry all twelve keys; lat and lon are read as numbers and the rest as strings.
 */
package com.tortafen.model;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkingResult extends OutputResult {

	HashMap<String, ParkingData> parkingMap;
	
	public ParkingResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray outputData) {			
		try {
			// Each parse call makes a fresh map; before any parse, getParkingMap returns null.
			parkingMap = new HashMap<String, ParkingData>();
			
			for (int i = 0; i < outputData.length(); i++) {
				JSONObject poiJson = outputData.getJSONObject(i);	
				
				String name = poiJson.getString("name");	
				String address = poiJson.getString("address");	
				String tel = poiJson.getString("tel");	
				String ukcode = poiJson.getString("ukcode");	
				String flag_realtime = poiJson.getString("flag_realtime");	
				String e_stall = poiJson.getString("e_stall");	
				String t_stall = poiJson.getString("t_stall");	
				String op_time = poiJson.getString("op_time");	
				String fee = poiJson.getString("fee");	
				String note = poiJson.getString("note");	
				double lat = poiJson.getDouble("lat");	
				double lon = poiJson.getDouble("lon");	

				ParkingData parkingData = new ParkingData(name,address,tel,ukcode,flag_realtime,e_stall,t_stall,op_time,
						fee,note,lat,lon);
								
				// Records that share a ukcode collapse to one entry, with the later element
				// replacing the earlier.
				parkingMap.put(ukcode, parkingData);
			}
		} catch (JSONException e) {
			// A record missing any key ends parsing, so the map holds only the records before it.
			e.printStackTrace();
		}		
	}	
	
	public HashMap<String, ParkingData> getParkingMap() {
		return parkingMap;
	}
}
