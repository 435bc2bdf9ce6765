/*
 * Builds a new PoiItem list from VoiceEngine's current lists on every call, one row per entry in
 * the same order, so the result page must call again after each search.
 */
package com.tortafen.n5;

import android.content.Context;

import com.tortafen.jni.VRRoadInfoN5;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.PoiItem;
import com.tortafen.navi.PoiSearch;
import com.tortafen.model.PoiData;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * The rows of the voice result list, made from VoiceEngine's lists.
 */
public class VoiceListContent {

	public static ArrayList<PoiItem> getFavoriteRows(Context context) {
		ArrayList<PoiItem> rows = new ArrayList<PoiItem>();
		for (FavItemN3 fav : VoiceEngine.getFavorites()) {
			rows.add(new PoiItem(fav));
		}
		return rows;
	}

	public static ArrayList<PoiItem> getCommandRows(int iconRes) {
		ArrayList<PoiItem> rows = new ArrayList<PoiItem>();
		for (String address : VoiceEngine.getCommandKeywords()) {
			// An address row carries only its text; the last argument is -1 where search rows pass
			// the result's angle.
			PoiItem row = new PoiItem(address, "", "", "", -1);
			row.setIconRes(iconRes);
			rows.add(row);
		}
		return rows;
	}

	public static ArrayList<PoiItem> getRouteRows() {
		ArrayList<PoiItem> rows = new ArrayList<PoiItem>();
		for (VRRoadInfoN5 road : VoiceEngine.getRoads()) {
			rows.add(new PoiItem(road));
		}
		return rows;
	}

	public static ArrayList<PoiItem> getSearchRows() {
		ArrayList<PoiItem> rows = new ArrayList<PoiItem>();
		for (NDB_RESULT r : VoiceEngine.getSearchResults()) {
			// Each search result is expanded through PoiSearch.buildResultDetail to get its name,
			// region, address and kind text.
			PoiData data = PoiSearch.buildResultDetail(r);
			rows.add(new PoiItem(data.name, data.region, data.address, data.kindName, r.angle));
		}
		return rows;
	}
}
