/*
 * Turns route and diagnostic data into flat JSON object strings with JSONStringer.
 * buildRouteRequestFromContext reads start, via and goal from NavPositionHelper, and the vehicle
 * and routing mode for RouteActivity.currentRouteIndex, then calls the plain or error variant;
 * both lead to buildRouteJson. Every builder returns null when JSONStringer throws JSONException.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.model.PlaceInfo;
import com.tortafen.navi.VehicleRouting;
import com.tortafen.ui.navi.RouteActivity;

import org.json.JSONException;
import org.json.JSONStringer;

public class RouteJsonBuilder {
	
	/**
	 * Start, via (the pass point) and goal points are read from the active route through
	 * NavPositionHelper, and vehicle and routing mode from the current route index.
	 */
	static String buildRouteRequestFromContext(Context context, boolean hasError,int errorCode){

		// This empty value is always replaced by one of the two branches below.
		String json ="";
		PlaceInfo start = NavPositionHelper.getStartPosition(context);
		PlaceInfo via1 = NavPositionHelper.getPassPosition();
		PlaceInfo goal = NavPositionHelper.getDestPosition();

		int vehicleType = VehicleRouting.getVehicleTypeIndex(context, RouteActivity.currentRouteIndex);
		int routeType = VehicleRouting.getRoutingMode(RouteActivity.currentRouteIndex);

		// Only the error branch uses errorCode, adding a route_error_code key to the output.
		if(hasError)
			json = RouteJsonBuilder.buildRouteRequestWithError(errorCode, start, via1,goal,vehicleType,routeType);
		else
			json = RouteJsonBuilder.buildRouteRequest(start,via1,goal, vehicleType, routeType);

		return json;
	}
	
	
	
	
	public static String buildRouteRequestWithError(int errorCode, PlaceInfo start,
		PlaceInfo via1,PlaceInfo goal, int vehicleType, int routeType){
		// Passes hasError as true, so the given code is written.
		return buildRouteJson(true,errorCode,start,via1,goal,vehicleType,routeType);
	}
	
	public static String buildRouteRequest(PlaceInfo start,
			PlaceInfo via1,PlaceInfo goal, int vehicleType, int routeType){
			// Passes false and 0; the 0 is never written because hasError is false.
			return buildRouteJson(false,0,start,via1,goal,vehicleType,routeType);
		}
	
	public static String buildRouteJson(boolean hasError, int errorCode, PlaceInfo start,
						PlaceInfo via1,PlaceInfo goal, int vehicleType, int routeType){
		// Stays null if JSONException is thrown; a null start, via1 or goal throws
		// NullPointerException instead, because only JSONException is caught.
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			// JSONStringer needs object() before any key and endObject() before toString returns
			// the finished text; calls out of this order throw JSONException.
			jsonStringer.object();
			
			// Key order is fixed: seven fields each for start, via1 and goal, in the order city,
			// town, lon, lat, name, catg, ukcode.
			jsonStringer.key("start_city");
			jsonStringer.value(start.city);
			
			jsonStringer.key("start_town");
			jsonStringer.value(start.town);
			
			jsonStringer.key("start_lon");
			jsonStringer.value(start.lon);
			
			jsonStringer.key("start_lat");
			jsonStringer.value(start.lat);
			
			jsonStringer.key("start_name");
			jsonStringer.value(start.name);
			
			jsonStringer.key("start_catg");
			jsonStringer.value(start.category);
			
			jsonStringer.key("start_ukcode");
			jsonStringer.value(start.ukCode);
			
			
			jsonStringer.key("via1_city");
			jsonStringer.value(via1.city);
			
			jsonStringer.key("via1_town");
			jsonStringer.value(via1.town);
			
			jsonStringer.key("via1_lon");
			jsonStringer.value(via1.lon);
			
			jsonStringer.key("via1_lat");
			jsonStringer.value(via1.lat);
			
			jsonStringer.key("via1_name");
			jsonStringer.value(via1.name);
			
			jsonStringer.key("via1_catg");
			jsonStringer.value(via1.category);
			
			jsonStringer.key("via1_ukcode");
			jsonStringer.value(via1.ukCode);
			
			
			jsonStringer.key("goal_city");
			jsonStringer.value(goal.city);
			
			jsonStringer.key("goal_town");
			jsonStringer.value(goal.town);
			
			jsonStringer.key("goal_lon");
			jsonStringer.value(goal.lon);
			
			jsonStringer.key("goal_lat");
			jsonStringer.value(goal.lat);
			
			jsonStringer.key("goal_name");
			jsonStringer.value(goal.name);
			
			jsonStringer.key("goal_catg");
			jsonStringer.value(goal.category);
			
			jsonStringer.key("goal_ukcode");
			jsonStringer.value(goal.ukCode);
			
			
			jsonStringer.key("route_type");
			jsonStringer.value(routeType);
			
			jsonStringer.key("vehicle_type");
			jsonStringer.value(vehicleType);
			
			// With an error the object ends like
			// ...,"route_type":1,"vehicle_type":0,"route_error_code":5}; without one it ends after
			// vehicle_type.
			if(hasError){
			jsonStringer.key("route_error_code");
			jsonStringer.value(errorCode);
			}
			
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			// The trace is printed and null is returned, so callers must handle a null string.
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Writes five string keys in a fixed order; the key strings are the output names exactly as
	 * written, so changing their spelling changes the JSON.
	 */
	public static String buildVoiceResultJson(String vrResult, String sr_analyze,
			String sr_error_message, String apkVersion, String mapVerion){
		
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			
			jsonStringer.key("vrResult");
			jsonStringer.value(vrResult);
			
			jsonStringer.key("vrAnalysis");
			jsonStringer.value(sr_analyze);
			
			jsonStringer.key("vrErrorMsg");
			jsonStringer.value(sr_error_message);
			
			jsonStringer.key("apkVersion");
			jsonStringer.value(apkVersion);
			
			jsonStringer.key("mapVerion");
			jsonStringer.value(mapVerion);
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * isfuzzyResult is written as a JSON boolean and not a string, giving for example
	 * {"address":"…","apkVersion":"…","mapVerion":"…","isfuzzyResult":true}.
	 */
	public static String buildAddressJson(String targetAddress, String apkVersion, String mapVersion,boolean isFuzzyResult){
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			
			jsonStringer.key("address");
			jsonStringer.value(targetAddress);
			
			jsonStringer.key("apkVersion");
			jsonStringer.value(apkVersion);
			
			jsonStringer.key("mapVerion");
			jsonStringer.value(mapVersion);
			
			jsonStringer.key("isfuzzyResult");
			jsonStringer.value(isFuzzyResult);
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Same shape as the address object, with a "poi" key and no fuzzy flag.
	 */
	public static String buildPoiJson(String targetPoi,String apkVersion, String mapVersion){
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			
			jsonStringer.key("poi");
			jsonStringer.value(targetPoi);
			
			jsonStringer.key("apkVersion");
			jsonStringer.value(apkVersion);
			
			jsonStringer.key("mapVerion");
			jsonStringer.value(mapVersion);
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * The IMEI goes under the lower-case key "imei", and the other three values keep their
	 * parameter names as keys.
	 */
	public static String buildImeiJson(String IMEI,String serialNumber,String serverVerifyNumber,String localCheckParify){
		
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			
			jsonStringer.key("imei");
			jsonStringer.value(IMEI);
			
			jsonStringer.key("serialNumber");
			jsonStringer.value(serialNumber);
			
			jsonStringer.key("serverVerifyNumber");
			jsonStringer.value(serverVerifyNumber);
			
			jsonStringer.key("localCheckParify");
			jsonStringer.value(localCheckParify);
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Keys are written in a different order from the parameters: Brand and Model, passed last,
	 * come right after IMEI in the output.
	 */
	public static String buildDeviceInfoJson(String IMEI,String AppVersionName,String CreatFileFailPath,String EngineDBPath,String InternalSdCard,String ExternalSdCard,
			String Brand,String Model){
		
		String json = null;
		try{
			JSONStringer jsonStringer = new JSONStringer();
			jsonStringer.object();
			
			jsonStringer.key("IMEI");
			jsonStringer.value(IMEI);
			
			jsonStringer.key("Brand");
			jsonStringer.value(Brand);
			
			jsonStringer.key("Model");
			jsonStringer.value(Model);
			
			jsonStringer.key("AppVersionName");
			jsonStringer.value(AppVersionName);
			
			jsonStringer.key("CreatFileFailPath");
			jsonStringer.value(CreatFileFailPath);
			
			jsonStringer.key("EngineDBPath");
			jsonStringer.value(EngineDBPath);
			
			jsonStringer.key("InternalSdCard");
			jsonStringer.value(InternalSdCard);
			
			jsonStringer.key("ExternalSdCard");
			jsonStringer.value(ExternalSdCard);
			
			jsonStringer.endObject();
			
			json = jsonStringer.toString();
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return json;
	}
}
