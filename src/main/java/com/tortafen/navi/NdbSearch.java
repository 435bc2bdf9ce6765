/*
 * Wraps the engine's NDB search calls, both to browse the kind tree and to run a radius search
 * around a point for chosen kinds. Each method opens NDB with a mode number before using it.
 * Callers identify kinds by code, while the engine works with kind indexes, so codes are converted
 * with NDB_Kind_FindByCode. Kinds the engine reports as not used are left out of every list.
 */
package com.tortafen.navi;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Search;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.IPOINT;
import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * NDB搜尋功能類別
 * 
 */
public class NdbSearch {

	/**
	 * 取得NDB tree第一層kind項目
	 * @return NDB tree第一層kind
	 */
	public static ArrayList<NDB_KIND_INFO> getRootKinds() {
		EngineApi$Search.NDB_Open(6);
		// A parent index of -1 counts the top level; its entries are then read with
		// NDB_Kind_GetInfo by position i.
		int nCount = EngineApi$Search.NDB_Kind_GetChildNum(-1);
		ArrayList<NDB_KIND_INFO> kinds = new ArrayList<NDB_KIND_INFO>();
		for(int i=0; i<nCount; i++){
			NDB_KIND_INFO kind = new NDB_KIND_INFO();
			EngineApi$Search.NDB_Kind_GetInfo(i, kind);
			if (!EngineApi$Search.NDB_Kind_IsNotUsed(kind.kind_code)) {
				kinds.add(kind);
			}
		}
		return kinds;
	}

	/**
	 * 依指定kind取得的下一層kind
	 * @param kindcode 指定的kind code
	 * @return 指定code的kind之下的下一層kind 列表
	 */
	public static ArrayList<NDB_KIND_INFO> getChildKinds(int kindcode) {
		EngineApi$Search.NDB_Open(6);
		int kindIndex = EngineApi$Search.NDB_Kind_FindByCode(kindcode);
		int nKindChildNum = EngineApi$Search.NDB_Kind_GetChildNum(kindIndex);

		ArrayList<NDB_KIND_INFO> kinds = new ArrayList<NDB_KIND_INFO>();
		// i runs from 1 to the count and reads child i-1, covering children 0 to count-1;
		// getChildKindList below does the same.
		for(int i=1; i<=nKindChildNum; i++){
			NDB_KIND_INFO kind = new NDB_KIND_INFO();
			EngineApi$Search.NDB_Kind_GetChildInfo(kindIndex, i-1, kind);
			if (!EngineApi$Search.NDB_Kind_IsNotUsed(kind.kind_code)) {
				kinds.add(kind);
			}
		}
		return kinds;
	}

	/**
	 * 依指定kind取得的下一層kind
	 * @param kindcode kind code
	 * @return 指定的kind code之下的下一層kind 列表
	 */
	public static ArrayList<NDB_KIND_INFO> getChildKindList(int kindcode) {
		EngineApi$Search.NDB_Open(6);
		//取回輸入的子分類的kindIndex
		int kindIndex = EngineApi$Search.NDB_Kind_FindByCode(kindcode);
		int nChildKindCount = EngineApi$Search.NDB_Kind_GetChildNum(kindIndex);

		ArrayList<NDB_KIND_INFO> kindList = new ArrayList<NDB_KIND_INFO>();
		for (int i = 1; i <= nChildKindCount; i++) {
			NDB_KIND_INFO kindInfo = new NDB_KIND_INFO();
			EngineApi$Search.NDB_Kind_GetChildInfo(kindIndex, i-1, kindInfo);
			if (!EngineApi$Search.NDB_Kind_IsNotUsed(kindInfo.kind_code)) {
				kindList.add(kindInfo);
			}
		}
		return kindList;
	}

	
	/**
	 * 開始搜尋NDB data
	 * @param nCheckedKinds 指定的kinds
	 * @param longitude 搜尋點的經度(約等於中心點)，若此值設定為-1即使用當前定位位置
	 * @param latitude 搜尋點的緯度(約等於中心點)
	 */
	static void startSearch(int[] nCheckedKinds, int longitude, int latitude){
		boolean isGPS = false;
		if(longitude == -1){
			isGPS = true;
		}
		
		// The car position is read even when explicit coordinates are given, but it is used only
		// when longitude is -1.
		IPOINT gpsPos = EngineApi$Search.SYS_GetCarPos_ForSearch();
		
		if(isGPS){
			longitude = gpsPos.x;
			latitude = gpsPos.y;
		}
		
		EngineApi$Search.NDB_Open(8);
		
		// Clears parameters left over from a previous search before the radius and kinds are set.
		EngineApi$Search.NDB_Param_Reset();
		
		EngineApi$Search.NDB_Param_SetRadius(longitude, latitude, 20000);
		
		int irealkind = 0;
		// At most the first 200 entries are read; entries of -1 and codes with no matching kind
		// index are skipped.
		for (int m = 0; m < nCheckedKinds.length && m < 200; m++){
			if(nCheckedKinds[m] != -1){
				//將kind code轉為kind index
				irealkind = EngineApi$Search.NDB_Kind_FindByCode(nCheckedKinds[m]);
				if(irealkind != -1){
					EngineApi$Search.NDB_Param_AddKind(irealkind);
				}
			}
		}
		
		EngineApi$Search.NDB_SearchStart(8, 200, 1);
		EngineApi$Search.NDB_Result_SetType(0);
	}

	/**
	 * 以指定kind(s)搜尋NDB data
	 * @param kindcodes 指定的kinds
	 * @param longitude 搜尋點的經度(約等於中心點)，若此值設定為-1即使用當前定位位置
	 * @param latitude 搜尋點的緯度(約等於中心點)
	 * @return 搜尋結果
	 */
	public static ArrayList<NDB_RESULT> searchNearby(int[] kindcodes, int longitude, int latitude){
		// Uses 200 as the limit, matching the 200 passed to NDB_SearchStart.
		return searchNearbyLimited(kindcodes, longitude, latitude, 200);
}

	public static ArrayList<NDB_RESULT> searchNearbyLimited(int[] kindcodes, int longitude, int latitude, int number) {
		// startSearch only sets up and runs the search; its results are read here through
		// NDB_Result_GetCount and NDB_Result_GetItem.
		startSearch(kindcodes, longitude, latitude);
		
		ArrayList<NDB_RESULT> rets = new ArrayList<NDB_RESULT>();
		int nCount = EngineApi$Search.NDB_Result_GetCount();
		
		// Results are copied into new NDB_RESULT objects in engine order, each with db_type set to
		// 7.
		for(int i=0; i < nCount && i <= number; i++){
			NDB_RESULT ret = new NDB_RESULT();
			EngineApi$Search.NDB_Result_GetItem(i, ret);
			ret.db_type = 7;
			rets.add(ret);
		}
		return rets;
	}

}
