/*
 * Caches administrative-area records from AddressUtils in two static structures: the top-level
 * list, and a map from list position to that entry's sub-areas as an array. loadAdminData must run
 * before any getter, otherwise they dereference null. clearCache drops both so the next load
 * fetches fresh data.
 */
package com.tortafen.utility;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.NDB_ADMIN_INFO;

import com.tortafen.navi.AddressUtils;

public class AdminInfoCache {
    static ArrayList<NDB_ADMIN_INFO> adminList;
    /**
     * Keys are positions in adminList starting at 1; position 0 has no entry, so lookups with 0
     * return null.
     */
    static HashMap<Integer, NDB_ADMIN_INFO[]> adminMap;

    /**
     * Each structure is built only when it is null. Calling this again after a load does nothing,
     * and calling it after clearCache rebuilds both.
     */
    public static void loadAdminData() {
        if (adminList == null) {
            adminList = AddressUtils.getAllCounties();
        }

        if (adminMap == null) {
            adminMap = new HashMap<Integer, NDB_ADMIN_INFO[]>();
            // For each list entry after the first, the entry's admin_idx is passed to
            // AddressUtils.getDistrictsOf, and the result is stored under the entry's list
            // position, not under admin_idx.
            for (int i = 1; i < adminList.size(); i++) {
                int admin1Idx = adminList.get(i).admin_idx;
                ArrayList<NDB_ADMIN_INFO> admin2InnerList = AddressUtils.getDistrictsOf(admin1Idx);
                NDB_ADMIN_INFO admin2InnerArray[] = new NDB_ADMIN_INFO[admin2InnerList.size()];
                admin2InnerList.toArray(admin2InnerArray);
                adminMap.put(i, admin2InnerArray);
            }
        }
    }

    public static ArrayList<NDB_ADMIN_INFO> getAdminList() {
        return adminList;
    }

    public static HashMap<Integer, NDB_ADMIN_INFO[]> getAdminMap() {
        return adminMap;
    }

    public static String[] getAdmin1Names() {
        String[] admin1Names = new String[adminList.size()];
        for (int i = 0; i < adminList.size(); i++) {
            admin1Names[i] = adminList.get(i).admin1_name;
        }
        return admin1Names;
    }

    /**
     * The index is a key into adminMap (a list position of 1 or more). Names keep the order
     * returned by AddressUtils.
     */
    public static String[] getAdmin2Names(int index) {
        NDB_ADMIN_INFO[] admin2InnerArray = getAdminMap().get(new Integer(index));
        String[] admin2Names = new String[admin2InnerArray.length];
        for (int i = 0; i < admin2InnerArray.length; i++) {
            admin2Names[i] = admin2InnerArray[i].admin2_name;
        }
        return admin2Names;
    }

    public static NDB_ADMIN_INFO getAdminInfo(int selected1No, int selected2No) {
        NDB_ADMIN_INFO admin2Inner[] = getAdminMap().get(new Integer(selected1No));
        // selected2No must be within the sub-area array for selected1No, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        return admin2Inner[selected2No];
    }

    public static String getFirstAdmin1Name() {
        return getAdminList().get(0).admin1_name;
    }

    /**
     * The list and map are emptied in place before the fields are nulled, so any caller still
     * holding an earlier reference sees an empty collection.
     */
    public static void clearCache() {
        if (adminList != null) {
            adminList.clear();
            adminList = null;
        }

        if (adminMap != null) {
            adminMap.clear();
            adminMap = null;
        }
    }

    public static NDB_ADMIN_INFO getAdminInfoAt(int selected1No) {
        return adminList.get(selected1No);
    }
}
