/*
 * Builds lists of PoiItem rows from native results. Most entry points funnel into buildItemsWith,
 * which either ranks each result through buildRankedItem or builds a highlighted item.
 * buildGroupedItems takes a grouped map and keeps the first result of each non-empty group.
 * Through applyGroupInfo it rewrites rows for multi-result or native-group keys as starred
 * "KEY(n)" labels.
 */
package com.tortafen.search;

import com.tortafen.model.PoiData;
import com.tortafen.model.PoiItem;
import com.tortafen.model.TextRange;
import com.tortafen.navi.PoiSearch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Provide specially built list of PoiItem (result row instances) types.
 *
 */
public class ResultListBuilder {

    /**
     * Returns list of PoiItem built from native search result.
     * No range is highlighted...
     */
    public static ArrayList<PoiItem> buildFirstItems(
            ArrayList<NDB_RESULT> results, int maxNumber) {

        // Ranked at priority 0; a maxNumber beyond results.size() is capped by the loop in
        // buildItemsWith.
        return buildItemRange(results, 0, maxNumber);
    }

    public static ArrayList<PoiItem> buildAllItems(ArrayList<NDB_RESULT> results) {
        return buildItemRange(results, 0, results.size());
    }

    public static ArrayList<PoiItem> buildItemsWithNames(ArrayList<NDB_RESULT> results) {
        int maxSize = results.size();
        ArrayList<PoiItem> theList = new ArrayList<PoiItem>();
        for (int i = 0; i < results.size() && i < maxSize; i++) {
            try {

                NDB_RESULT result = results.get(i);
                PoiItem item =
                        ResultBuilder.buildDefaultResultItem(result);//no inputText
                // Uses the "name1 - name2" form that findSeparatorRanges splits on.
                String itemName = result.name1 + " - " + result.name2;

                item.setName(itemName);
                theList.add(item);

            } catch (NullPointerException e) {
                // A result that raises NullPointerException is left out, so the list can be
                // shorter than results.
                e.printStackTrace();

            }
        }
        return theList;
    }

    public static ArrayList<PoiItem> buildItemsUpTo(
            ArrayList<NDB_RESULT> results, int priority) {

        // Every result is ranked with the given priority.
        return buildItemRange(results, priority, results.size());
    }


    /**
     * Returns list of PoiItem built from native search result.
     * No range is highlighted...
     */
    public static ArrayList<PoiItem> buildItemRange(
            ArrayList<NDB_RESULT> results, int priority, int until) {

        // Takes the ranked path; the empty match string is read only by the unranked path.
        return buildItemsWith(results, priority, until, true, "");
    }

    public static ArrayList<PoiItem> buildItemsWith(ArrayList<NDB_RESULT> results,
                                                    int priority,
                                                    int until,
                                                    boolean ranked,
                                                    String match) {
        ArrayList<PoiItem> items = new ArrayList<>();
        com.tortafen.model.PoiItem item;

        for (int i = 0; i < results.size() && i < until; i++) {
            NDB_RESULT result = results.get(i);

            // Ranked rows get name and icon from buildItem; unranked rows get highlight segments
            // for match.
            if (ranked) {
                item = buildRankedItem(result, priority);
            } else {
                item = ResultBuilder.buildResultItem(result, match);
            }

            items.add(item);

        }

        return items;
    }


    /**
     * labels[i] must line up with firstList[i]. flattenFirstResults skips null or empty groups, so
     * the labels skip the same groups.
     */
    public static ArrayList<PoiItem> buildGroupedItems(
            LinkedHashMap<String, ArrayList<NDB_RESULT>> groups,
            String input,
            boolean allowGrouping,
            int defaultIconResId) {

        ArrayList<NDB_RESULT> firstList = flattenFirstResults(groups);
        ArrayList<String> keys = new ArrayList<String>();
        for (String name : groups.keySet()) {
            ArrayList<NDB_RESULT> group = groups.get(name);
            if (group != null && !group.isEmpty()) {
                keys.add(name);
            }
        }
        String[] labels = keys.toArray(new String[0]);

        int priority = 0;
        if(!allowGrouping) {
            priority = 3;
        }

        int j = firstList.size();
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();

        for (int i = 0; i < firstList.size() && i < j; i++) {
            PoiItem first = null;

            NDB_RESULT p = firstList.get(i);
            int resultCount = p.group_count;//number of result(s) in NDB

            // With grouping each first result is ranked at priority 0; without it the row is
            // highlighted against input.
            if(allowGrouping) {
                first = buildRankedItem(p, priority);
            } else {
                first = ResultBuilder.buildResultItem(p, input);
            }

            String key = labels[i];
            // Passes the stored result count of the key, the first result's native group count and
            // the expanded total.
            applyGroupInfo(first, defaultIconResId, key, groups.get(key).size(), resultCount,
                    countGroupResults(groups, key));
            items.add(first);
        }//item list is ready

        return items;
    }

    /**
     * Returns the number of search results in the group under the given key.
     */
    static int countGroupResults(LinkedHashMap<String, ArrayList<NDB_RESULT>> groups, String key) {
        int fewGroupsCount = 0;
        for (NDB_RESULT iter : groups.get(key)) {
            int resultCount = iter.group_count;//number of result(s) in database
            // Same rule as GroupedResults.countResults: values 0, 0 and 7 give 9.
            fewGroupsCount = resultCount > 0 ?
                    fewGroupsCount + resultCount : fewGroupsCount + 1;
        }
        return fewGroupsCount;
    }

    /**
     * Turns the item into a group row when its key holds several results.
     */
    static void applyGroupInfo(PoiItem first,
                               int defaultIconResId,
                               String key,
                               int keyResultsNumber,
                               int resultCount,
                               int fewGroupsCount) {
        final boolean severalResults = keyResultsNumber > 1;

        // A key becomes a group row when it holds several results, or when its first result stands
        // for a native group. Example: "CAF" with 3 plain results becomes "CAF(3)" with the
        // default icon. One result with group_count 12 becomes "CAF(12)" but keeps its own icon.
        if (severalResults || resultCount > 0) {
            ArrayList<TextRange> single = singleRange(key);
            first.setName(groupLabel(key, fewGroupsCount));
            first.markVisited();
            first.hide();
            first.star();
            first.setSegments(single);
        }
        if (severalResults) {
            first.setIconRes(defaultIconResId);
        }
    }

    static ArrayList<TextRange> singleRange(String key) {
        ArrayList<TextRange> single = new ArrayList<TextRange>();
        single.add(new TextRange(key));
        return single;
    }

    static String groupLabel(String key, int fewGroupsCount) {
        String charCount = "";
        try {
            charCount = String.valueOf(fewGroupsCount);
            // The count is capped for display: 101 gives "KEY(100+)".
            if (fewGroupsCount > 100) {
                charCount = "100+";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key + "(" + charCount + ")";
    }

    /**
     * Given a grouped list of search results, get the first
     * item of each non-empty group.
     *
     * @return list of first of each group in NDB_RESULT
     */
    public static ArrayList<NDB_RESULT> flattenFirstResults(
            LinkedHashMap<String, ArrayList<NDB_RESULT>> groups) {

        Set<String> names = groups.keySet();
        ArrayList<NDB_RESULT> list = new ArrayList<NDB_RESULT>();

        for (String name : names) {
            ArrayList<NDB_RESULT> group = groups.get(name);

            // Null or empty groups are skipped, the same rule buildGroupedItems uses for its
            // labels.
            if (group !=null && !group.isEmpty()) {
                list.add(group.get(0));
            }
        }

        return list;
    }

    public static com.tortafen.model.PoiItem buildRankedItem(NDB_RESULT res, int priority) {
        PoiData pp = PoiSearch.buildResultDetail(res);

        // Address results are forced to priority 3, so buildItem gives them the address icon.
        int x = PoiSearch.isAddressResult(res) ? 3 : priority;

        com.tortafen.model.PoiItem item = ResultBuilder.buildItem(pp, x);
        // The order comes from the engine's match position ch_seq.
        item.setOrder(res.ch_seq);

        return item;
    }

}
