/*
 * Starts native engine name searches and collects their results into lists. searchInCity runs a
 * fuzzy search on database 7, while startSearch opens database 0 and runs a normal search. Both
 * reset the parameters, then add the admin index, the upper-cased name, any kinds, and a radius
 * around the car when its position is known. The public search methods pair a start with
 * collectResults, which reads the requested result type and, for roads, the address results too.
 */
package com.tortafen.navi;

import android.util.Log;

import com.tortafen.AppConfig;
import com.tortafen.navi.jni.EngineApi$Search;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_RESULT;

public class SearchEngine {
	/**
	 * 
	 * @param item
	 *            POI keyword
	 * @param maxResultCount
	 * @param admin
	 *            admin index to search in
	 * @param kindArray
	 *            optional POI kinds
	 */
	public static void searchInCity(String item, int maxResultCount, int admin, int[] kindArray ) {
		if(PoiSearch.debug){
			Log.i("SearchEngine", "dbOpenNSearchTotal:0,"+item+","+maxResultCount+",cityIdx:"+admin+",kinds:"+(kindArray != null ?kindArray.toString() : "null"));
		}
		EngineApi$Search.NDB_Open(7);
		EngineApi$Search.NDB_Param_Reset();
		EngineApi$Search.NDB_Param_AddAdmin(admin);
		EngineApi$Search.NDB_Param_SetName(item.toUpperCase(), "");
		
		if(kindArray != null){
			for(int k : kindArray){
				EngineApi$Search.NDB_Param_AddKind(k);
			}
		}		

		IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);
		// maxResultCount limits the results; the third argument is 200 in every search started
		// here.
		EngineApi$Search.NDB_SearchStart_Fuzzy(7, maxResultCount, 200);
	}

	/**
	 * 
	 * @param item
	 *            POI keyword
	 * @param maxResultCount
	 * @param admin
	 *            admin index to search in
	 */
	public static void searchInCityFuzzy(String item, int maxResultCount, int admin) {
		if(PoiSearch.debug){
			Log.i("SearchEngine", "dbOpenNSearchTotal:0,"+item+","+maxResultCount+",cityIdx:"+admin);
		}
		// Behaves like searchInCity with no kind filter; when debug is on, two log lines are
		// written.
		searchInCity(item, maxResultCount, admin, null);
	}

	/**
	 * 
	 * @param seriesSearch
	 * @param item
	 *            POI keyword
	 */
	private static void startSearch(boolean seriesSearch, String item, int maxResultCount, int admin, int[] kindArray){
		if(PoiSearch.debug){
			Log.i("SearchEngine", "dbOpenNSearchTotal:0,"+item+","+maxResultCount+",cityIdx:"+admin+",kinds:"+(kindArray != null ?kindArray.toString() : "null"));		
		}
		EngineApi$Search.NDB_Open(0);
		EngineApi$Search.NDB_Param_Reset();
		EngineApi$Search.NDB_Param_AddAdmin(admin);
		EngineApi$Search.NDB_Param_SetName(item.toUpperCase(), "");
		
		if(kindArray != null){
			for(int k : kindArray){				
				EngineApi$Search.NDB_Param_AddKind(k);
			}
		}		

		IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);

		// seriesSearch picks mode 0 when true and 7 when false; both callers here pass true.
		EngineApi$Search.NDB_SearchStart(seriesSearch ? 0 : 7, maxResultCount, 200);
	}


	/**
	 * 搜尋poi
	 */
	public static ArrayList<NDB_RESULT> searchNameAll(String keyword, int maxResultCount, int admin, int[] kindArray){
		boolean searchMode = true;
		startSearch(searchMode, keyword, maxResultCount, admin, kindArray);
		int dbType = 7;
		int rType = 7;
		// Results are read as type 7 and tagged db_type 7, which sends them to the POI branch of
		// buildResultDetail.
		ArrayList<NDB_RESULT> results = SearchEngine.collectResults(rType, dbType);
		return results;
	}
	
	
	/**
	 * 搜尋道路、地址
	 */
	public static synchronized ArrayList<NDB_RESULT> searchNameAddress(String key, int maxResultCount, int admin, int[] kindArray) {
		boolean searchMode = true;
		// Both this method and collectResults are synchronized on the class, so the start and the
		// read do not interleave with other synchronized searches here.
		startSearch(searchMode, key, maxResultCount, admin, kindArray);
		int dbType = 2;
		int rType = 2;
		ArrayList<NDB_RESULT> results = SearchEngine.collectResults(rType, dbType);
		return results;
	}

	static synchronized ArrayList<NDB_RESULT> collectResults(int rType, int dbType) {
		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		PoiSearch.fillResults(results, rType, dbType);
		
		// road results also take the address results
		if (rType == 2) {
			// Both calls fill the same list, so the 200 cap in fillResults is shared; for example,
			// 180 road results leave room for 20 address results.
			PoiSearch.fillResults(results, 3, 3);
		}
		if(AppConfig.debugSearch){
			PoiSearch.postProcessResults(results);
		}
		
		return results;
	}

}
