/*
 * Holds one visibility preference per POI category, twelve in all, each with a getter and a
 * setter. Every getter reads SettingEngine.prefs with a default of true, so a category that has
 * never been set counts as shown. Every setter commits at once through an editor obtained from
 * SettingEngine.getPrefsEditor. setPoiCategory is the only engine call; it takes a numeric
 * category ID and touches no preference.
 */
package com.tortafen.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortafen.navi.jni.EngineApi$Setting;

public class PoiCategorySetting
{
	
	/**
	 * These strings are the persisted preference names. Renaming one leaves values saved under the
	 * old name unread, and that category falls back to the default true.
	 */
	public static String keyGovernment = "displayGovernment";
	public static String keyFinance = "displayFinance";
	public static String keyEducation = "displayEducation";
	public static String keyFood = "displayFood";
	public static String keyTransit = "displayTransit";
	public static String keyGasStation = "displayGasStation";
	public static String keyParking = "displayParking";
	public static String keyOtherCarService = "displayOtherCarService";
	public static String keyShopping = "displayShopping";
	public static String keyMedicalService = "displayMedicalService";
	public static String keyTravel = "displayTravel";
	public static String keyOthers = "displayOthers";
	
	/**
	 * Sends one category's visibility straight to the engine by numeric ID. Nothing in this class
	 * maps a preference key to a category ID, and this method neither reads nor writes a stored
	 * value.
	 */
	public static void setPoiCategory(int categoryID, boolean yes)
	{
		EngineApi$Setting.MV3D_ShowPoiCategory(categoryID, yes);
	}
	
	/**
	 * Takes no Context, unlike the setters, so it relies on SettingEngine.prefs already being set.
	 * All the other category getters share this requirement.
	 */
	public static boolean getGovernmentPoi()
	{
		return SettingEngine.prefs.getBoolean(keyGovernment, true);
	}
	/**
	 * commit() writes synchronously, so the stored value is in place when this returns. The other
	 * category setters follow the same pattern with their own key.
	 */
	public static void setGovernmentPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyGovernment, value);
		editor.commit();
	}
	
	public static boolean getFinancePoi()
	{
		return SettingEngine.prefs.getBoolean(keyFinance, true);
	}
	public static void setFinancePoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyFinance, value);
		editor.commit();
	}
	
	public static boolean getEducationPoi()
	{
		return SettingEngine.prefs.getBoolean(keyEducation, true);
	}
	public static void setEducationPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyEducation, value);
		editor.commit();
	}
	
	public static boolean getFoodPoi()
	{
		return SettingEngine.prefs.getBoolean(keyFood, true);
	}
	public static void setFoodPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyFood, value);
		editor.commit();
	}
	
	public static boolean getTransitPoi()
	{
		return SettingEngine.prefs.getBoolean(keyTransit, true);
	}
	public static void setTransitPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyTransit, value);
		editor.commit();
	}
	
	public static boolean getGasStationPoi()
	{
		return SettingEngine.prefs.getBoolean(keyGasStation, true);
	}
	public static void setGasStationPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyGasStation, value);
		editor.commit();
	}
	
	public static boolean getParkingPoi()
	{
		return SettingEngine.prefs.getBoolean(keyParking, true);
	}
	public static void setParkingPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyParking, value);
		editor.commit();
	}
	
	public static boolean getOtherCarServicePoi()
	{
		return SettingEngine.prefs.getBoolean(keyOtherCarService, true);
	}
	public static void setOtherCarServicePoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyOtherCarService, value);
		editor.commit();
	}

	public static boolean getShoppingPoi()
	{
		return SettingEngine.prefs.getBoolean(keyShopping, true);
	}
	public static void setShoppingPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyShopping, value);
		editor.commit();
	}

	public static boolean getMedicalServicePoi()
	{
		return SettingEngine.prefs.getBoolean(keyMedicalService, true);
	}
	public static void setMedicalServicePoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyMedicalService, value);
		editor.commit();
	}
	
	public static boolean getTravelPoi()
	{
		return SettingEngine.prefs.getBoolean(keyTravel, true);
	}
	public static void setTravelPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyTravel, value);
		editor.commit();
	}
	
	public static boolean getOthersPoi()
	{
		return SettingEngine.prefs.getBoolean(keyOthers, true);
	}
	public static void setOthersPoi(Context context, boolean value)
	{
		SharedPreferences.Editor editor = SettingEngine.getPrefsEditor(context);
		editor.putBoolean(keyOthers, value);
		editor.commit();
	}

}
