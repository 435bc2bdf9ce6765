/*
 * Turns map positions into administrative names and lists the county and district tree from the
 * native engine. A WGS84 position is converted to map coordinates. The engine then fills a wrapped
 * string with the area name, and formatAddress removes the spaces and inserts a comma after the
 * city part. The two list methods open engine database 0 and read the children of an admin node.
 * Each list starts with a catch-all entry.
 */
package com.tortafen.navi;

import android.graphics.Point;

import com.tortafen.model.KwPosition;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.navi.jni.EngineApi$Search;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;
import kr.co.evvovo.engine.wrap.WrapString;

public class AddressUtils {
	public static String getAdminNameAt(KwPosition loc) {
		// The double coordinates are narrowed to float and passed longitude first.
		return getAdminNameAtCoords((float)loc.getLongitude(), (float)loc.getLatitude());		
	}

	public static String getAdminNameAtCoords(float lon, float lat) {
		Point curLoc = EvvovoApi.convertWgs84LonLatToMap(lon, lat);

		WrapString addr = new WrapString("");
		EngineApi.ADMIN_GetName(curLoc.x, curLoc.y, addr);
		String result = addr.value;
		result = formatAddress(result);
		return result;
	}

	public static String formatAddress(String addr) {
		if (addr == null) {
			return addr;
		}
		addr = addr.replace(" ", "");
		int len = addr.length();
		// Only names of 5 to 8 characters that contain no comma are split. For a 7-character name,
		// the first 3 characters are taken as the city, and every occurrence of them gets a comma
		// after it.
		if (len >= 5 && len <= 8 && !addr.contains(",")) {
			try {
				CharSequence cc = addr.subSequence(0, 3);
				String city = String.valueOf(cc);
				addr = addr.replace(city, city+",");
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		} 
		
		return addr;
	}
	
	public static boolean isFullDistrictName(String name) {
		String target = "台北市中正區";
		// True only for a non-null name whose length equals that of the six-character sample, so
		// any six characters pass.
		return name != null && name.length() == target.length();
	}
	
	/**
	 * get administration information
	 */
	public static ArrayList<NDB_ADMIN_INFO> getAllCounties() {
		ArrayList<NDB_ADMIN_INFO> al1 = new ArrayList<NDB_ADMIN_INFO>();
		NDB_ADMIN_INFO st_NDB_Admin_Info = new NDB_ADMIN_INFO();
		// The first entry has only its name set and stands for every county.
		st_NDB_Admin_Info.admin1_name = "所有縣市";
		al1.add(st_NDB_Admin_Info);
		
		EngineApi$Search.NDB_Open(0);
		int city_cnt = EngineApi$Search.NDB_Admin_GetChildNum(0, -1);
		
		for(int i = 0; i < city_cnt; i++){
			NDB_ADMIN_INFO ndb_st=new NDB_ADMIN_INFO();		
			// The child count bounds the loop, and GetChildInfo both fills the struct and returns
			// the index that is stored in it.
			ndb_st.admin_idx=EngineApi$Search.NDB_Admin_GetChildInfo(0, -1, i, ndb_st);		
			al1.add(ndb_st);
		}
		return al1;
	}

	public static ArrayList<NDB_ADMIN_INFO> getDistrictsOf(int cityIdx){
		ArrayList<NDB_ADMIN_INFO> al1 = new ArrayList<NDB_ADMIN_INFO>();
		NDB_ADMIN_INFO st_NDB_Admin_Info=new NDB_ADMIN_INFO();
		st_NDB_Admin_Info.admin2_name = "全區";
		al1.add(st_NDB_Admin_Info);
		
		EngineApi$Search.NDB_Open(0);
		int name_cnt = EngineApi$Search.NDB_Admin_GetChildNum(0,cityIdx);
		
		for (int i=0 ; i < name_cnt ; i++)
		{		
			NDB_ADMIN_INFO ndb_st=new NDB_ADMIN_INFO();	
			ndb_st.admin_idx=EngineApi$Search.NDB_Admin_GetChildInfo(0,cityIdx,i,ndb_st);	
			al1.add(ndb_st);
		}
		return al1;
	}
	
}
