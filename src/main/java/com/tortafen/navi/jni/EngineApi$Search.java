/*
 * Forwards the engine's search-database calls, covering search parameters, search runs, result
 * paging, and category and area lookups, each to the object returned by EngineApi.getEngine().
 * Each method makes one engine call inside a try block. getEngine() itself throws RemoteException
 * when no engine is set, so one catch covers both a missing engine and a failed call: it prints
 * the trace and returns 0, false or null, and void methods simply return. The class has no fields,
 * so anything linking a parameter setter to a later search or result call is held by the engine.
 */
package com.tortafen.navi.jni;

import android.os.RemoteException;

import kr.co.evvovo.engine.struct.ICON_INFO;
import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_POI_BODY_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;
import kr.co.evvovo.engine.wrap.WrapInt;
import kr.co.evvovo.engine.wrap.WrapString;

/**
 * Every method before NDB_Close is static, and from NDB_Close on they are instance methods except
 * the last three candidate and Bopomofo lookups. The instance methods need an object to call, but
 * since there are no fields, any instance behaves the same.
 */
public class EngineApi$Search {
	/**
	 * False here also stands for no engine being set and for a failed call, so the caller cannot
	 * tell a refusal by the engine from a call that never reached it.
	 */
	public static boolean NDB_Open(int kind) {
		try {
			return EngineApi.getEngine().NDB_Open(kind);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}

	/**
	 * pointer is passed through untouched. If no engine is set, getEngine() throws before the
	 * remote call, so poi_body_info is left exactly as the caller passed it.
	 */
	public static boolean NDB_Poi_GetBody(int pointer,
			NDB_POI_BODY_INFO poi_body_info) {
		try {
			return EngineApi.getEngine().NDB_Poi_GetBody(pointer, poi_body_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null rather than a zero point on failure, so callers must null-check before reading
	 * x or y. EngineApi.getCityName follows that pattern for the sibling SYS_GetCarPos.
	 */
	public static IPOINT SYS_GetCarPos_ForSearch() {
		try {
			return EngineApi.getEngine().SYS_GetCarPos_ForSearch();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return null;
	}

	/**
	 * Void, so the caller gets no signal when the reset does not reach the engine; the printed
	 * stack trace is the only record.
	 */
	public static void NDB_Param_Reset() {
		try {
			EngineApi.getEngine().NDB_Param_Reset();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}

	/**
	 * Both strings go to the engine as given. No null or empty check is made here, so how an empty
	 * keyword or depth is treated is up to the engine.
	 */
	public static void NDB_Param_SetName(String keyword, String depth) {
		try {
			EngineApi.getEngine().NDB_Param_SetName(keyword, depth);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}

	/**
	 * The three ints are positional (deep_zoom, near_zoom, deep_zoom_rate). Because all share one
	 * type, swapping two of them still compiles.
	 */
	public static void NDB_Param_SetRadius(int deep_zoom, int near_zoom, int deep_zoom_rate) {
		try {
			EngineApi.getEngine().NDB_Param_SetRadius(deep_zoom, near_zoom, deep_zoom_rate);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}

	/**
	 * Here x and y come before deep_zoom_rate, while NDB_SearchStart_Fuzzy puts limit first and
	 * then x and y. Both are all-int, so a misordered call compiles.
	 */
	public static int NDB_SearchStart(int x, int y, int deep_zoom_rate) {
		try {
			return EngineApi.getEngine().NDB_SearchStart(x, y, deep_zoom_rate);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}

	public static int NDB_SearchStart_Fuzzy(int limit, int x, int y) {
		try {
			return EngineApi.getEngine().NDB_SearchStart_Fuzzy(limit, x, y);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}

	public static int NDB_Result_SetType(int type) {
		try {
			return EngineApi.getEngine().NDB_Result_SetType(type);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * index is not bounds-checked here. A caller looping from 0 to NDB_Result_GetCount() - 1 runs
	 * zero times when the count call fails, because that wrapper falls back to 0.
	 */
	public static boolean NDB_Result_GetItem(int index, NDB_RESULT result) {
		try {
			return EngineApi.getEngine().NDB_Result_GetItem(index, result);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	
	public static int NDB_Result_GetCount() {
		try {
			return EngineApi.getEngine().NDB_Result_GetCount();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	public static boolean NDB_Kind_GetInfo(int parent_code, NDB_KIND_INFO kind_info) {
		try {
			return EngineApi.getEngine().NDB_Kind_GetInfo(parent_code, kind_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	public static boolean NDB_Admin_GetInfo(int level, int numbering, NDB_ADMIN_INFO health_info) {
		try {
			return EngineApi.getEngine().NDB_Admin_GetInfo(level, numbering, health_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	/**
	 * A failed call returns false, the same value as a negative answer from the engine.
	 */
	public static boolean NDB_Kind_IsNotUsed(int global_big_id) {
		try {
			return EngineApi.getEngine().NDB_Kind_IsNotUsed(global_big_id);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	public static int NDB_Kind_GetCode(int parent_code) {
		try {
			return EngineApi.getEngine().NDB_Kind_GetCode(parent_code);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Returns null on failure, so callers must check before decoding the bytes. icon_info travels
	 * with filename to the engine and is not inspected here.
	 */
	public static byte[] GetIconBits(String filename, ICON_INFO icon_info) {
		try {
			return EngineApi.getEngine().GetIconBits(filename, icon_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return null;
	}
	/**
	 * Each call forwards one parent_code. This class keeps no list, so adding the same code twice
	 * sends it to the engine twice, and any de-duplication is the engine's.
	 */
	public static void NDB_Param_AddKind(int parent_code) {
		try {
			EngineApi.getEngine().NDB_Param_AddKind(parent_code);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}
	public static int NDB_Kind_FindByCode(int code) {
		try {
			return EngineApi.getEngine().NDB_Kind_FindByCode(code);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	public static int NDB_Kind_GetChildNum(int pointer) {
		try {
			return EngineApi.getEngine().NDB_Kind_GetChildNum(pointer);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Void, unlike NDB_Kind_GetInfo, so the return gives no sign of whether kind_info was written.
	 * When no engine is set, kind_info is left untouched.
	 */
	public static void NDB_Kind_GetChildInfo(int pointer, int child_no, NDB_KIND_INFO kind_info) {
		try {
			EngineApi.getEngine().NDB_Kind_GetChildInfo(pointer, child_no, kind_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}
	/**
	 * Like NDB_Param_AddKind, each call forwards one id with no local record or duplicate check.
	 */
	public static void NDB_Param_AddAdmin(int health_id) {
		try {
			EngineApi.getEngine().NDB_Param_AddAdmin(health_id);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}
	public static void NDB_Clear() {
		try {
			EngineApi.getEngine().NDB_Clear();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}
	/**
	 * Takes code before level, while NDB_Admin_GetChildInfo takes level before code. Both are
	 * ints, so a swapped call compiles and reaches the engine unchanged.
	 */
	public static int NDB_Admin_GetChildNum(int code, int level) {
		try {
			return EngineApi.getEngine().NDB_Admin_GetChildNum(code, level);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	public static int NDB_MakeDirectionAngle(int angle , int arrow_center_gap) {
		try {
			return EngineApi.getEngine().NDB_MakeDirectionAngle(angle, arrow_center_gap);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	/**
	 * group_no and index both reach the engine unchecked. false comes back on failure, as with
	 * NDB_Result_GetItem.
	 */
	public static boolean NDB_Result_Group_GetItem(int group_no, int index, NDB_RESULT result) {
		try {
			return EngineApi.getEngine().NDB_Result_Group_GetItem(group_no, index, result);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns the engine's int, not a boolean like NDB_Admin_GetInfo. admin_info is left as passed
	 * when no engine is set.
	 */
	public static int NDB_Admin_GetChildInfo(int level, int code, int child_no, NDB_ADMIN_INFO admin_info) {
		try {
			return EngineApi.getEngine().NDB_Admin_GetChildInfo(level, code, child_no, admin_info);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * An instance method, unlike the static NDB_Open, so closing needs an EngineApi$Search object
	 * even though opening does not.
	 */
	public void NDB_Close() {
		try {
			EngineApi.getEngine().NDB_Close();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}

	public void NDB_Param_SetExactMatch(boolean exactMatch) {
		try {
			EngineApi.getEngine().NDB_Param_SetExactMatch(exactMatch);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}

	/**
	 * Returns the remote result, or 0 on failure.
	 */
	public int NDB_SearchNext(int max_time, int fuzzy_limit) {
		try {
			return EngineApi.getEngine().NDB_SearchNext(max_time, fuzzy_limit);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}

	public int NDB_GetMethod() {
		try {
			return EngineApi.getEngine().NDB_GetMethod();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Returns the remote near-search result, or 0 on failure.
	 */
	public int NDB_SearchNear(int max_time, int fuzzy_limit, int max_dist, int near_x, int near_y) {
		try {
			return EngineApi.getEngine().NDB_SearchNear(max_time, fuzzy_limit, max_dist,
					near_x, near_y);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Shares max_time, fuzzy_limit and max_dist with NDB_SearchNear, but the last two arguments
	 * are near_link_id and last_result_path instead of near_x and near_y.
	 */
	public int NDB_SearchAlongRoute(int max_time, int fuzzy_limit, int max_dist, int near_link_id, int last_result_path) {
		try {
			return EngineApi.getEngine().NDB_SearchAlongRoute(max_time, fuzzy_limit,
					max_dist, near_link_id, last_result_path);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Returns the remote value, or 0 on failure.
	 */
	public int NDB_Result_GetType() {
		try {
			return EngineApi.getEngine().NDB_Result_GetType();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Returns the remote result, or 0 on failure.
	 */
	public int NDB_Result_GetMaxCount() {
		try {
			return EngineApi.getEngine().NDB_Result_GetMaxCount();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the remote result, or false on failure.
	 */
	public boolean NDB_Result_IsSearchDone() {
		try {
			return EngineApi.getEngine().NDB_Result_IsSearchDone();
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	
	public int NDB_MakeTelSearchString(String telnumber) {
		try {
			return EngineApi.getEngine().NDB_MakeTelSearchString(telnumber);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * big, middle and small are WrapString holders handed over in one call. When no engine is set,
	 * none of them is touched and the method returns 0.
	 */
	public int NDB_Kind_GetName(int global_big_id, WrapString big, WrapString middle, WrapString small, int mode) {
		try {
			return EngineApi.getEngine().NDB_Kind_GetName(global_big_id, big,
					middle, small, mode);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * code is a String here, unlike the int codes taken by the Kind lookups.
	 */
	public int NDB_Admin_FindByCode(int level, String code) {
		try {
			return EngineApi.getEngine().NDB_Admin_FindByCode(level, code);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	public int NDB_Admin_GetName(int level, int numbering, WrapString name, int mode) {
		try {
			return EngineApi.getEngine().NDB_Admin_GetName(level, numbering, name, mode);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	public boolean NDB_Admin_IsInputed(int level, int numbering, int mode) {
		try {
			return EngineApi.getEngine().NDB_Admin_IsInputed(level, numbering, mode);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return false;
	}
	
	public int NDB_Poi_GetSlave_count(int pointer) {
		try {
			return EngineApi.getEngine().NDB_Poi_GetSlave_count(pointer);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * poi_pointer is a WrapInt holder passed alongside the int result. When no engine is set it
	 * keeps the caller's value.
	 */
	public int NDB_Poi_GetSlave(int level, int numbering, WrapInt poi_pointer) {
		try {
			return EngineApi.getEngine().NDB_Poi_GetSlave(level, numbering, poi_pointer);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	public int NDB_Poi_GetMultiKindCount(int capacity) {
		try {
			EngineApi.getEngine().NDB_Poi_GetMultiKindCount(capacity);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	public int NDB_Poi_GetMultiKind(int kind_no, int offset) {
		try {
			EngineApi.getEngine().NDB_Poi_GetMultiKind(kind_no, offset);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Void, so index and string_mark are the only outputs. When no engine is set they keep
	 * whatever the caller put in them, so preloading a value the engine would not produce lets a
	 * caller detect that case.
	 */
	public void NDB_Reult_StringMark(String result_name, int index_no, int searched_string_no, WrapInt index, WrapInt string_mark ) {
		try {
			EngineApi.getEngine().NDB_Reult_StringMark(result_name, index_no,
					searched_string_no, index, string_mark);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
	}
	
	public int NDB_MakeDistance(int local_index, int total_time) {
		try {
			EngineApi.getEngine().NDB_MakeDistance(local_index, total_time);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Returns the engine's char array, or null on failure, so a caller building a String from it
	 * must check for null first. result_bitset is forwarded as is.
	 */
	public static char[] NDB_SearchPoiCandidate(String sentence, int result_bitset){
		try {
			return EngineApi.getEngine().NDB_SearchPoiCandidate(sentence,result_bitset);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return null;
	}
	
	public static char[] NDB_Bopomofo_GetChinese(String bopomofo){
		try {
			return EngineApi.getEngine().NDB_Bopomofo_GetChinese(bopomofo);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same shape as NDB_SearchPoiCandidate: sentence and result_bitset go to the engine unchanged,
	 * and null comes back on failure.
	 */
	public static char[] NDB_SearchAddressCandidate(String sentence, int result_bitset){
		try {
			return EngineApi.getEngine().NDB_SearchAddressCandidate(sentence,result_bitset);
		} catch (RemoteException e) {
		e.printStackTrace();
		}
		return null;
	}
}
