/*
 * Runs a search on engine database 4 with two upper-cased name keywords. It then copies up to 200
 * results read as type 4 and tags each with db_type 4, which buildResultDetail shows as both names
 * joined by a dash.
 */
package com.tortafen.navi;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Search;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_RESULT;

public class NameSearch {
	public static ArrayList<NDB_RESULT> searchByNames(String keyword1,
			String keyword2) {
		EngineApi$Search.NDB_Open(4);
		// Clears earlier results before the two-name search; without a car position no radius is set.
		EngineApi$Search.NDB_Clear();
		EngineApi$Search.NDB_Param_Reset();
		EngineApi$Search.NDB_Param_SetName(keyword1.toUpperCase(), keyword2.toUpperCase());

		IPOINT carPos = EngineApi.SYS_GetCarPos();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);

		// Asks the engine for at most 200 results, which matches the cap that fillResults applies.
		int maxResults = 200;
		EngineApi$Search.NDB_SearchStart(4, maxResults,
				2);

		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		PoiSearch.fillResults(results, 4, 4);

		PoiSearch.postProcessResults(results);

		return results;
	}

}
