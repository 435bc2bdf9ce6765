/*
 * Turns native search results into PoiItem rows. buildItem formats an already built PoiData by a
 * priority code of 1, 2 or 3, which decides name, icon and flags. buildResultItem and
 * buildItemList build the detail through PoiSearch and attach highlight ranges from
 * HighlightFinder. buildKindItemList fills category rows from the engine's kind table.
 */
package com.tortafen.search;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.model.TextRange;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EngineApi$Search;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;
import java.util.Set;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;
import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Build a list of PoiItem from a list of native search results.
 *
 */
public class ResultBuilder {
    public static PoiItem buildItem(PoiData poi, int priority) {

        final int POI_GROUP = 1;
        final int CROSS = 2;
        final int ADDRESS = 3;


        String distance = TextFormatUtil.formatDistance(poi.result.distance);
        String name = poi.address;
        short angle = poi.result.angle;
        boolean isGroupPoi = false;
        // Any positive group_idx makes this a group row, which takes precedence over the priority
        // when choosing the name.
        if (poi.result.group_idx > 0) {
            isGroupPoi = true;
        }

        boolean visited = priority == POI_GROUP;
        boolean isCrossRoute = false;
        boolean isAddress = false;
        if (priority == CROSS) {
            isCrossRoute = true;
        } else if (priority == ADDRESS) {
            isAddress = true;
        }

        if (isGroupPoi) {
            String charCount = "";

            charCount = String.valueOf(poi.result.group_count);
            // Counts above 100 show as "100+": 150 gives "name1(100+)", while 100 gives
            // "name1(100)".
            if (poi.result.group_count > 100) {
                charCount = "100+";
            }
            name = poi.result.name1 + "(" + charCount + ")";
        } else if (visited) {
            //use name2 as result name
            name = poi.result.name2;
        } else if (isCrossRoute) {
            name = poi.name;
        } else {
            // Rows of any other priority show name1 and name2 joined with no separator.
            name = poi.result.name1 + poi.result.name2;
        }
        String address = poi.address;
        int iconKind = 0;

        if (poi.kindInfo != null) {
            iconKind = poi.kindInfo.kind_code;
        }

        //for icon replacement
        int resId = -1;
        // Crossroad and address rows use a drawable and set iconKind to -1. Other rows keep resId
        // -1 and the kind code, which is 0 when no kind info exists.
        if (isCrossRoute) {
            resId = R.drawable.icon_search_cross;
            iconKind = -1;
        }
        if (isAddress) {
            resId = R.drawable.icon_search_address;
            iconKind = -1;
        }

        PoiItem item = new PoiItem(iconKind, name, address, distance, "", angle);
        item.setIconRes(resId);

        if (isGroupPoi) {
            item.star();
        }
        if (visited) {
            // Rows of priority 1 show name2, so name1 is kept as the extra.
            item.setPriority(1);
            item.setExtra(poi.result.name1);
        }

        item.setSortKey(poi.result.brd_code);

        return item;
    }

    public static PoiItem buildDefaultItem(PoiData pp) {
        return buildItem(pp, 0);
    }

    public static ArrayList<PoiItem> buildItemList(
            ArrayList<NDB_RESULT> results,
            String inputText,
            int size) {

        ArrayList<PoiItem> list = new ArrayList<PoiItem>();

        // Stops at size or at the end of results, whichever comes first.
        for (int k = 0; k < results.size() && k < size; k++) {
            list.add(buildResultItem(results.get(k), inputText));
        }

        return list;
    }

    static PoiItem buildResultItem(NDB_RESULT poi, String inputText) {
        ArrayList<TextRange> matches = null;
        PoiData pp = PoiSearch.buildResultDetail(poi);

        // A null input skips highlighting, leaving the item without segments.
        if (inputText != null) {
            matches = HighlightFinder.findHighlights(pp, inputText);
        }

        PoiItem item = new PoiItem(pp.name, pp.address, pp.kindName, "", pp.result.angle);

        item.setPriority(3);
        if (matches != null) {
            item.setSegments(matches);
        }

        return item;
    }


    static PoiItem buildDefaultResultItem(NDB_RESULT poi) {
        return buildResultItem(poi, null);
    }

    /**
     * Result info for category search only. Uses KIND as icon.
     */
    public static ArrayList<PoiItem> buildKindItemList(ArrayList<NDB_RESULT> results, int size) {

        ArrayList<PoiItem> list = new ArrayList<PoiItem>();
        NDB_RESULT res;

        for (int i = 0; i < size; i++) {

            if (i < results.size()) {
                res = results.get(i);

                NDB_KIND_INFO kind_info = new NDB_KIND_INFO();
                // The engine fills kind_info in place for the result's kind index; its kind1_name
                // becomes the category text.
                EngineApi$Search.NDB_Kind_GetInfo(res.kind_idx, kind_info);
                String category = kind_info.kind1_name;
                PoiItem item = new PoiItem(kind_info.kind_code,
                        results.get(i).name1,
                        category,
                        "",
                        "",
                        res.angle);

                item.hide();
                // The order comes from the engine's match position ch_seq.
                item.setOrder(res.ch_seq);

                list.add(item);
            } else
                break;


        }
        return list;
    }

    /**
     * Returns the elements of the set as an array
     */
    public static String[] toStringArray(Set<String> set) {
        // Sized to the set, so toArray fills this array instead of allocating another.
        String[] array = new String[set.size()];
        set.toArray(array);
        return array;
    }

} //End of class:ResultBuilder
