/*
 * Wraps the native engine's search calls into lists of NDB_RESULT and builds display details for
 * them. Most searches follow the same order on the engine: open a database, reset the parameters,
 * and set name, kind or admin filters. Next they set a radius around the car if its position is
 * known, start the search, then pick a result type and copy the items out. The db_type stamped on
 * each result later decides how buildResultDetail fills a PoiData: 7 for POIs, 2 or 3 for roads
 * and addresses, and 4 for two-name results.
 */
package com.tortafen.navi;

import android.graphics.Point;

import com.tortafen.AppConfig;
import com.tortafen.model.KwPosition;
import com.tortafen.model.PoiData;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi$Search;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;
import java.util.Comparator;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_POI_BODY_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

public class PoiSearch {
	/**
	 * Read once when the class loads; SearchEngine also checks it before logging.
	 */
	static final boolean debug = DebugLog.isDebug();

	private static final Comparator<NDB_RESULT> distanceComparator = new DistanceComparator();

	/**
	 * 搜尋poi
	 */
	public static ArrayList<NDB_RESULT> searchPoi(String keyword,
			int resultLimit) {
		// Runs a POI search capped at 200 results, passing resultLimit on as the admin index to
		// search in.
		return SearchEngine.searchNameAll(keyword, 200,
				resultLimit, null);
	}

	/**
	 * 搜尋道路、地址
	 */
	public static ArrayList<NDB_RESULT> searchAddress(String keyword,
			int adminIndex) {
		// Runs a road and address search in the given admin index with up to 200 results;
		// collectResults also appends the address results of type 3.
		return SearchEngine.searchNameAddress(keyword, 200,
				adminIndex, null);
	}

	/**
	 * 附近搜尋道路、地址
	 */
	public static ArrayList<NDB_RESULT> searchFuzzyAddress(String keyword,
			int adminIndex) {
		int dbType = 0x2;
		int rType = 0x2;
		// The third argument of searchInCityFuzzy is the admin index to search in; the maximum
		// result count is fixed at 200.
		SearchEngine.searchInCityFuzzy(keyword, 200, adminIndex);
		// Reads type 2 tagged as db_type 2, after which collectResults appends the type 3 items to
		// the same list.
		ArrayList<NDB_RESULT> results = SearchEngine.collectResults(rType, dbType);
		return results;
	}

	static void fillResults(ArrayList<NDB_RESULT> results, int type,
			int dbType) {
		// Selects which result type the following count and item reads come from.
		EngineApi$Search.NDB_Result_SetType(type);
		int itemCount = EngineApi$Search.NDB_Result_GetCount();
		// The cap counts items already in the list, so repeated calls on one list add up to 200 in
		// total; for example, 150 existing items leave room for 50.
		for (int i = 0; i < itemCount && i < 200
				&& results.size() < 200; ++i) {
			NDB_RESULT res = new NDB_RESULT();
			EngineApi$Search.NDB_Result_GetItem(i, res);

			// db_type records the source so that buildResultDetail can pick its branch.
			res.db_type = dbType;

			results.add(res);
		} // for
	}

	public static void openDatabase() {
		EngineApi$Search.NDB_Open(0);
		EngineApi$Search.NDB_Param_Reset();
	}

	/**
	 * find poi by body index
	 */
	public static NDB_RESULT findPoiResult(int bodyIndex) {
		NDB_POI_BODY_INFO info = new NDB_POI_BODY_INFO();
		// Fills the body info for the index, then searches by its ubcode and returns the first
		// match, or null when the code is empty or nothing matches.
		EngineApi$Search.NDB_Poi_GetBody(bodyIndex, info);

		ArrayList<NDB_RESULT> results = searchNameCandidates(info.ubcode);
		return results != null && results.size() > 0 ? results.get(0) : null;
	}

	public static ArrayList<NDB_RESULT> searchNameCandidates(String key) {
		ArrayList<NDB_RESULT> results = null;
		if (key != null && key.length() != 0) {
			EngineApi$Search.NDB_Open(3);
			EngineApi$Search.NDB_Param_Reset();
			// Searches database 3 with the upper-cased key and an empty second name. The results
			// are read as type 0 and tagged db_type 7, so buildResultDetail treats them as POIs.
			EngineApi$Search.NDB_Param_SetName(key.toUpperCase(), "");
			IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
			if (carPos != null)
				EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);
			EngineApi$Search.NDB_SearchStart(3, 200, 0);
			results = new ArrayList<NDB_RESULT>();
			fillResults(results, 0, 7);
			for (NDB_RESULT r : results) {
				if (r != null) {
					// Moves the second name into the first and clears the second, so name1 alone
					// holds the name.
					r.name1 = r.name2;
					r.name2 = "";
				}
			} // for
		} // if
		return results;
	}

	public static ArrayList<NDB_RESULT> searchKindInAdmin(int kind, int admin) {
		EngineApi$Search.NDB_Open(6);
		EngineApi$Search.NDB_Param_Reset();
		// The kind code is converted to the engine's kind index before it is added as a filter.
		EngineApi$Search.NDB_Param_AddKind(EngineApi$Search.NDB_Kind_FindByCode(kind));
		EngineApi$Search.NDB_Param_AddAdmin(admin);
		IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);

		EngineApi$Search.NDB_SearchStart(6, 200, 0);
		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		fillResults(results, 0, 7);
		for (NDB_RESULT r : results) {
			if (r != null) {
				// Unlike searchNameCandidates, this appends the second name to the first and then
				// clears it.
				r.name1 += r.name2;
				r.name2 = "";
			}
		} // for

		return results;
	}

	/**
	 * Like the other searches, this sets no radius without a car position, and name must
	 * not be null.
	 */
	public static ArrayList<NDB_RESULT> searchByNameNear(String name) {
		EngineApi$Search.NDB_Open(2);
		EngineApi$Search.NDB_Param_Reset();
		EngineApi$Search.NDB_Param_SetName(name.toUpperCase(), "");
		IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);
		// Names of up to 5 characters get at most 10 results and longer ones up to 200; for
		// example, a 3-character name is capped at 10.
		if (!(name.length() > 5)) {
			int NAME_MAX = 10;
			EngineApi$Search.NDB_SearchStart(2, NAME_MAX, 0);
		} else {
			EngineApi$Search.NDB_SearchStart(2, 200, 0);
		}

		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		// Reads result type 5 and copies every item without the 200 cap, tagging each as a POI.
		EngineApi$Search.NDB_Result_SetType(5);
		int itemCount = EngineApi$Search.NDB_Result_GetCount();
		for (int i = 0; i < itemCount; ++i) {
			NDB_RESULT res = new NDB_RESULT();
			EngineApi$Search.NDB_Result_GetItem(i, res);

			NDB_POI_BODY_INFO p = new NDB_POI_BODY_INFO();
			EngineApi$Search.NDB_Poi_GetBody(res.body_idx, p);

			res.db_type = 7;

			results.add(res);
		} // for

		postProcessResults(results);

		return results;
	}

	/**
	 * Hook for inspecting search results; currently does nothing.
	 */
	static void postProcessResults(ArrayList<NDB_RESULT> results) {
	}

	public static ArrayList<NDB_RESULT> getGroupResults(int group, int size) {
		IPOINT carPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		if (carPos != null)
			EngineApi$Search.NDB_Param_SetRadius(carPos.x, carPos.y, 0);
		
		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		// Reads from grouped results without starting a search here, taking at most the smaller of
		// size and 100 items.
		for (int i = 0; i < size && i < 100; ++i) {
			NDB_RESULT res = new NDB_RESULT();
			EngineApi$Search.NDB_Result_Group_GetItem(group, i, res);
			res.db_type = 7;
			results.add(res);
		} // for

		if (AppConfig.debugSearch) {
			postProcessResults(results);
		}

		return results;
	}

	public static NDB_KIND_INFO getKindInfo(NDB_RESULT res) {
		NDB_KIND_INFO info = new NDB_KIND_INFO();
		EngineApi$Search.NDB_Kind_GetInfo(res.kind_idx, info);
		return info;
	}

	public static String getDisplayName(NDB_RESULT res) {
		// Returns null for a null result; otherwise it returns the name set by buildResultDetail.
		if(res == null) return null;
		PoiData r = buildResultDetail(res);
		return r.name;
	}

	public static PoiData buildResultDetail(NDB_RESULT res) {
		// Fills PoiData fields according to db_type. An exception from the engine calls is
		// printed, and the partly filled PoiData is still returned. A db_type outside 7, 2, 3 and
		// 4 leaves the PoiData as its constructor made it.
		if (res == null) return null;
		PoiData r = new PoiData(res);
		try {
			if (res.db_type == 7) {
				NDB_POI_BODY_INFO body = new NDB_POI_BODY_INFO();
				NDB_KIND_INFO kind = new NDB_KIND_INFO();
				NDB_ADMIN_INFO admin = new NDB_ADMIN_INFO();

				// The POI body supplies the kind and admin indexes that the next two calls look
				// up.
				EngineApi$Search.NDB_Poi_GetBody(res.body_idx, body);
				EngineApi$Search.NDB_Kind_GetInfo(body.kind_idx, kind);
				EngineApi$Search.NDB_Admin_GetInfo(0, body.admin_idx,
						admin);

				r.name = body.name1 + body.name2;					//name
				r.kindName = kind.kind1_name + " > " + kind.kind2_name;	//type
				r.address = admin.admin1_name + admin.admin2_name
						+ admin.admin3_name + body.address;   // address
				r.phone = body.tel;									// phone

				// Region joins the first two admin level names with a comma, such as
				// city,district.
				r.region = admin.admin1_name + "," + admin.admin2_name;	// area
				r.poiBody = body;
				r.kindInfo = kind;
				r.adminInfo = admin;
				//define the brd_code for further use
				r.result.brd_code = EngineApi$Search.NDB_Kind_GetCode(r.poiBody.brd_idx);
			} else if (res.db_type == 3
					|| res.db_type == 2) {
				NDB_ADMIN_INFO admin = new NDB_ADMIN_INFO();

				EngineApi$Search.NDB_Admin_GetInfo(3, res.admin_idx,
						admin);
				r.result.admin1 = admin.admin1_name;
				r.result.admin2 = admin.admin2_name;
				r.result.admin3 = admin.admin3_name;
				r.result.admin1_idx = admin.admin1_idx;
				r.result.admin2_idx = admin.admin2_idx;
				r.result.admin3_idx = admin.admin3_idx;
				// When the result's own admin index equals its third-level index, the third-level
				// name is blanked. If it instead equals the second-level index, the second-level
				// name is blanked.
				if(r.result.admin_idx == r.result.admin3_idx){
					r.result.admin3 = "";
				}else if(r.result.admin_idx == r.result.admin2_idx){
					r.result.admin2 = "";
				}

				r.name = res.name1 + res.name2;
				r.distance = TextFormatUtil.formatDistance(res.distance);
				r.adminInfo = admin;

				// location string shows only city and town
				r.address = admin.admin1_name;
                // The district is added after a comma only when it is non-empty, giving
                // "city,district" or just "city".
                if(admin.admin2_name.length() > 0){
                    r.address += ","+admin.admin2_name;
                }
                r.region = r.address;
			} else if (res.db_type == 4) {
				NDB_ADMIN_INFO admin = new NDB_ADMIN_INFO();
				EngineApi$Search.NDB_Admin_GetInfo(4, res.admin_idx,
						admin);
				// Two-name results show both names joined by " - ", as in "A - B".
				r.name = res.name1 + " - " + res.name2;
				r.address = admin.admin1_name+","+admin.admin2_name;
                r.region = r.address;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return r;
	}

	public static NDB_RESULT getFirstByName(String key) {
		NDB_RESULT res = null;
		if (key != null && key.length() != 0) {
			ArrayList<NDB_RESULT> results = SearchEngine.searchNameAddress(key,
					1, -1, null);
			results = results != null && results.size() > 0 ? results : null;
			res = results != null ? results.get(0) : null;
		} // if
		return res;
	}

	public static ArrayList<NDB_RESULT> searchPoiTop(String key) {
		ArrayList<NDB_RESULT> results = null;
		if (key != null && key.length() != 0) {
			// Runs the same search with at most 10 results, returning null rather than an empty
			// list for a null or empty key.
			results = SearchEngine.searchNameAddress(key, 10, -1, null);
		} // if
		return results;
	}

	public static boolean isAddressResult(NDB_RESULT res) {
		// Road and address results carry db_type 2 or 3.
		return res != null
				&& (res.db_type == 3 || res.db_type == 2);
	}

	public static int getDirectionAngle(KwPosition from) {
		// Converts the WGS84 position to map coordinates before the engine computes the angle.
		Point p = EvvovoApi.convertWgs84LonLatToMap(from);
		return getAngleToPoint(p);
	}

	public static int getAngleToPoint(Point p) {
		return EngineApi$Search.NDB_MakeDirectionAngle(p.x, p.y);
	}

	/**
	 * 
	 * @param key
	 * @param poiUserLoc
	 * @param citySearch
	 *            true for name search, false for addr search
	 */
	public static ArrayList<NDB_RESULT> searchWithMode(String key,
			int poiUserLoc, boolean citySearch) {
		ArrayList<NDB_RESULT> results = new ArrayList<NDB_RESULT>();
		// poiUserLoc is passed as the admin index in both branches; true runs a POI search and
		// false runs a road and address search.
		if (citySearch) {
			results = PoiSearch.searchPoi(key, poiUserLoc);
		} else {
			results = PoiSearch.searchAddress(key, poiUserLoc);
		} // else

		return results;
	}

}
