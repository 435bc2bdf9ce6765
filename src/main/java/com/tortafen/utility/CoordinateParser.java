/*
 * Converts typed coordinate text in four forms (decimal degrees, degrees/minutes/seconds, grid
 * X/Y, and a grid code string) into a Coordinate. Each coordinate holds longitude and latitude as
 * integers scaled by 1e6, plus a display name. Each parser first filters its input with digitsOnly
 * or alnumOnly and returns null when a needed field ends up empty. The decimal, DMS and X/Y
 * parsers keep a result only when longitude lies in (118, 124) or latitude lies in (21, 27). Parse
 * failures are logged and give null. tabCodes maps four tab keys to the indices 0 to 3.
 */
package com.tortafen.utility;

import com.tortafen.jni.Coordinate;

import java.util.HashMap;

public class CoordinateParser { 

    /**
     * Static lookup filled once by the static block below, with keys tab_wgs84deg=0 through
     * tab_pole_id=3.
     */
    public static HashMap<String, Integer> tabCodes;

    static {
        tabCodes =  new HashMap<String, Integer>();
        tabCodes.put("tab_wgs84deg", 0);
        tabCodes.put("tab_wgs84deg_min_sec", 1);
        tabCodes.put("tab_twd67", 2);
        tabCodes.put("tab_pole_id", 3);
    }
    
	//check coordinate meet taiwan locale format (or not)
	//longitude 118~124 or latitude 21~27 (exclusive)
	public static boolean isInTaiwan(double lat, double lon){
		// Either coordinate alone is enough and bounds are exclusive, so lat 50 with lon 121.0
		// returns true while lon 118.0 with lat 27.0 returns false.
		return (118.0 < lon && lon < 124.0) || 
			   (21.0 < lat && lat < 27.0);
	}
	
	/* 10進位經緯度 */
	public static Coordinate parseDecimal(String lon, String lat) {
		Coordinate info = null;

		// Filtering keeps only digits and dots, so "121.5°E" becomes "121.5" and any minus sign is
		// dropped.
		lon = CoordinateParser.digitsOnly(lon);
		lat = CoordinateParser.digitsOnly(lat);

		boolean hasValue = lon != null && !lon.equals("") && lat != null && !lat.equals("");
		
		if (!hasValue)
			return null; 
		
		try {

			double lon_value = Double.parseDouble(lon.trim());
			double lat_value = Double.parseDouble(lat.trim());

			// Same band rule as isInTaiwan, written inline; values outside both bands leave info
			// null.
			if ((118 < lon_value && lon_value < 124) || (21 < lat_value && lat_value < 27)) {

				// The cast truncates toward zero, e.g. 121.5 gives 121500000 and 25.0333333 gives
				// 25033333.
				int lon_out = (int) (lon_value * 1E6);
				int lat_out = (int) (lat_value * 1E6);

				info = new Coordinate(lon_out, lat_out, lon + "°," + lat + "°");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	/* 度分秒 */
	public static Coordinate parseDms(String lon_deg, String lon_min, String lon_sec, String lat_deg, String lat_min, String lat_sec) {

		Coordinate info = null;

		lon_deg = CoordinateParser.digitsOnly(lon_deg);
		lon_min = CoordinateParser.digitsOnly(lon_min);
		lon_sec = CoordinateParser.digitsOnly(lon_sec);

		lat_deg = CoordinateParser.digitsOnly(lat_deg);
		lat_min = CoordinateParser.digitsOnly(lat_min);
		lat_sec = CoordinateParser.digitsOnly(lat_sec);
		
		// hasValue is true when any of the six filtered fields is empty, and in that case null is
		// returned.
		boolean hasValue = lon_deg.equals("") || lon_min.equals("") || lon_sec.equals("") || 
				lat_deg.equals("") || lat_min.equals("") || lat_sec.equals("");
		
		if (hasValue)
			return info;
		

		try {
			double lon_deg_value = Double.parseDouble(lon_deg.trim());
			double lon_min_value = Double.parseDouble(lon_min.trim());
			double lon_sec_value = Double.parseDouble(lon_sec.trim());

			double lat_deg_value = Double.parseDouble(lat_deg.trim());
			double lat_min_value = Double.parseDouble(lat_min.trim());
			double lat_sec_value = Double.parseDouble(lat_sec.trim());


			// Minutes and seconds are folded into degrees, e.g. 121°30'36" gives 121 + 0.5 + 0.01
			// = 121.51.
			double lon_value = lon_deg_value + (lon_min_value / 60) + (lon_sec_value / 3600);
			double lat_value = lat_deg_value + (lat_min_value / 60) + (lat_sec_value / 3600);

			if ((118 < lon_value && lon_value < 124) || 
					(21 < lat_value && lat_value < 27)) {

				int lon_out = (int) (lon_value * 1E6);
				int lat_out = (int) (lat_value * 1E6);

				// The name is built from the filtered strings, so stripped characters never appear
				// in it.
				String nameLon = lon_deg+ "°"+ lon_min + "'" + lon_sec + "\"";
				String nameLat = lat_deg+ "°"+ lat_min + "'" + lat_sec + "\"";
				info = new Coordinate(lon_out, lat_out, nameLon + "," + nameLat);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/* 方格座標**/	
	public static Coordinate parseGrid(String x, String y) {
		Coordinate info = null;
		
		x = CoordinateParser.digitsOnly(x);
		y = CoordinateParser.digitsOnly(y);

		boolean hasValue = !x.equals("") && !y.equals("");
		if (!hasValue)
			return info;
		
		
		try {
			// Adding 0.5 before the cast rounds non-negative values half up, e.g. "250000.6" gives
			// 250001.
			int twdX = (int) (Float.parseFloat(x) + 0.5f);
			int twdY = (int) (Float.parseFloat(y) + 0.5f);	
			
			info = TwdCoordinateConverter.twdXyToCoordinate(twdX, twdY);
			// Results above 180 or 90 degrees (scaled by 1e6) are rejected before the band check.
			if (info.lon > 180000000 || info.lat > 90000000)
				return null;
			
			info.name = x + "," + y;
			
			// Integer division truncates to whole degrees, so a longitude of 118999999 counts as
			// 118 and fails the exclusive lower bound.
			if (!((118 < info.lon / 1000000 && info.lon / 1000000 < 124))
					&& !(21 < info.lat / 1000000 && info.lat / 1000000 < 27)) {
			
				info = null;
			}
			else {
				// The returned Coordinate is a new object named by the float degrees, e.g.
				// "121.5°,25.03°".
				info = new Coordinate(info.lon, info.lat, info.lon/1000000f + "°," + info.lat/1000000f + "°");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}
	
	public static Coordinate parseTaiwanCode(String code) {
		Coordinate info = null;
	
		
		// The 9 to 11 character length rule is checked on the raw code, before non-alphanumeric
		// characters are removed.
		boolean hasValue = code != null && code.length() >= 9 && code.length() <= 11;
		
		if (!hasValue)
			return info;
		
		code = CoordinateParser.alnumOnly(code);		
		// The code is upper-cased for the lookup, and a non-null result gets that same upper-cased
		// code as its name.
		info = TwdCoordinateConverter.parseGridString(code.toUpperCase());

		if (info != null)
			info.name = code.toUpperCase();
		else
			info = null;

		return info;
	}

	
	/**
	 * Each character is tested alone against [0-9.], so "E121.5°" becomes "121.5"; an empty input
	 * returns an empty string.
	 */
	public static String digitsOnly(String input) {
		char[] input_array = input.toCharArray();
		String out = "";

		for (int i = 0; i < input_array.length; i++) {
			String temp = Character.toString(input_array[i]);
			if (temp.matches("[0-9.]"))
				out = out.concat(Character.toString(input_array[i]));
		}
		return out;
	}
	
	/**
	 * Like digitsOnly but also keeps ASCII letters, e.g. "ab-12.3" becomes "ab12.3".
	 */
	public static String alnumOnly(String input) {
		char[] input_array = input.toCharArray();
		String out = "";

		for (int i = 0; i < input_array.length; i++) {
			String temp = Character.toString(input_array[i]);
			if (temp.matches("[a-zA-Z0-9.]"))
				out = out.concat(Character.toString(input_array[i]));
		}
		return out;
	}
}
