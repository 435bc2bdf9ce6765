/*
 * Holds the POI category preference keys in a fixed order, so code can walk the categories by
 * index.
 */
package com.tortafen.ui.settings;

import com.tortafen.navi.PoiCategorySetting;

/**
 * The POI categories the user can show or hide on the map, by their preference keys.
 */
public class DisplaySettings {
	/**
	 * There are twelve keys, at index 0 to 11, and the order here is the index order.
	 */
	public static final String[] keys = { PoiCategorySetting.keyGovernment,
			PoiCategorySetting.keyFinance, PoiCategorySetting.keyEducation,
			PoiCategorySetting.keyFood, PoiCategorySetting.keyTransit,
			PoiCategorySetting.keyGasStation, PoiCategorySetting.keyParking,
			PoiCategorySetting.keyOtherCarService, PoiCategorySetting.keyShopping,
			PoiCategorySetting.keyMedicalService, PoiCategorySetting.keyTravel,
			PoiCategorySetting.keyOthers };
}
