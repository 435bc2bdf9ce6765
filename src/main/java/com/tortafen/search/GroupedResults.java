/*
 * Groups native POI search results under text keys cut from each result's name, and keeps them in
 * one ordered map. The constructor runs groupResults. That builds a raw key map, then stores keys
 * whose results are several or stand for a native group, then keys holding one plain result.
 * Within each pass, longer keys come first. keyAt, resultsAt, groupsFrom and the count methods all
 * read that same groups field by position. The field stays null when the result list was null.
 */
package com.tortafen.search;

import com.tortafen.model.PoiData;
import com.tortafen.model.TextRange;
import com.tortafen.navi.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * Represents grouped search results.
 * Similar results are grouped by a key in a map table.
 *
 */
public class GroupedResults {

    /**
     * The native POI search results to be grouped by string value
     */
    ArrayList<NDB_RESULT> results;
    
    /**
     * Results grouped by key, in sorted order
     */
    LinkedHashMap<String, ArrayList<NDB_RESULT>> groups;
    /**
     * Chooses how extractLabel cuts keys: true slices the name at the match position, false uses
     * the first highlight range.
     */
    boolean prefixMatch;


    public GroupedResults(String alphaKeyword,
                          ArrayList<NDB_RESULT> sortedList,
                          int maxSize,
                          boolean isPrefixMatch) {

        // Must be set before groupResults runs, since extractLabel reads it for every result.
        prefixMatch = isPrefixMatch;
        results = sortedList;
        groupResults(alphaKeyword);
    }

    /**
     * Returns raw native search result list
     */
    public ArrayList<NDB_RESULT> getResults() {
        return results;
    }

    public void groupResults(String alphaKeyword) {
        if (results != null) {

            // A new map on each call, so grouping again replaces earlier groups instead of adding
            // to them.
            groups = new LinkedHashMap<String, ArrayList<NDB_RESULT>>();
            LinkedHashMap<String, ArrayList<NDB_RESULT>> filter = groupByKey(alphaKeyword);
            Set<String> keys = filter.keySet();
            // The multi-result pass runs first, so all its keys precede the single-result keys in
            // groups. keys is a live view of filter, which is why filter is cleared only after
            // both passes.
            filterMultiple(keys, filter);
            keepSingleUnique(keys, filter);

            filter.clear();
        }
    }//End of Method:groupResults


    /**
     * Collects keys holding exactly one result whose group_count is 0, that is, one plain result.
     * They are appended after the multi-result keys, longest key first.
     */
    private void keepSingleUnique(Set<String> keys,
                                  LinkedHashMap<String, ArrayList<NDB_RESULT>> filter) {
        LinkedHashMap<String, ArrayList<NDB_RESULT>> single = new LinkedHashMap<String, ArrayList<NDB_RESULT>>();
        List<String> unique = new ArrayList<String>();

        for (String iter : keys) {
            ArrayList<NDB_RESULT> smallSet = filter.get(iter);

            // filter condition
            final boolean onlyItemOfGroup =
                    smallSet.size() == 1 &&
                            smallSet.get(0).group_count == 0;

            final boolean uniqueKey =
                    smallSet.size() == 1;

            if (uniqueKey && onlyItemOfGroup) {

                single.put(iter, smallSet);
                unique.add(iter);
            }
        }

        storeOrdered(single, unique);
    }

    /*
     * Group each result under the key taken from its name
     */
    private LinkedHashMap<String, ArrayList<NDB_RESULT>> groupByKey(String alphaKeyword) {

        // Insertion order follows results, so equal keys meet in the order the engine returned
        // them; orderByCount relies on this for ties.
        LinkedHashMap<String, ArrayList<NDB_RESULT>> poiData =
                new LinkedHashMap<String, ArrayList<NDB_RESULT>>();

        String key;

        for (NDB_RESULT poi : results) {
            key = extractLabel(poi, alphaKeyword);
            addToGroup(poiData, poi, key);
        }

        return poiData;
    }



    /**
     * Takes the keys that keepSingleUnique leaves out: two or more results, or one result with
     * positive group_count. Example: key "CAF" with one result of group_count 4 goes here, while
     * one result of group_count 0 goes to the single pass.
     */
    private void filterMultiple(Set<String> keys,
                                LinkedHashMap<String, ArrayList<NDB_RESULT>> poiData) {
        LinkedHashMap<String, ArrayList<NDB_RESULT>> multiple = new LinkedHashMap<String, ArrayList<NDB_RESULT>>();

        for (String iter : keys) {
            ArrayList<NDB_RESULT> group = poiData.get(iter);

            //there is hit in this group > 1, condition
            final boolean moreThanOneHit = group.size() > 1;

            final boolean containedInGroups =
                    group.size() == 1 && group.get(0).group_count > 0;

            if (moreThanOneHit || containedInGroups) {
                multiple.put(iter, group);
            }
        }
        orderByCount(multiple);

    }

    /**
     * Repeated selection: each round removes the remaining key with the largest countResults
     * total, so the loop runs once per key in quadratic time. Example: A with two plain results
     * (2) and B with one result of group_count 5 (5) give B, then A.
     */
    private void orderByCount(LinkedHashMap<String, ArrayList<NDB_RESULT>> multiple) {
        // Take the keys in order of descending result count


        int count = multiple.keySet().size();
        LinkedHashMap<String, ArrayList<NDB_RESULT>> grp_ordHit = new LinkedHashMap<String, ArrayList<NDB_RESULT>>();
        List<String> candidateKeys = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            // Every group is non-empty, so its depth is at least 1 and beats the starting 0, so
            // maxKey is always set. Ties keep the earlier key, because only a strictly larger
            // depth replaces it.
            int currMax = 0;
            String maxKey = "";

            for (String getMax : multiple.keySet()) {
                int depth = countResults(multiple.get(getMax));
                maxKey = currMax < depth ? getMax : maxKey;
                currMax = currMax < depth ? depth : currMax;
            }

            ArrayList<NDB_RESULT> nthDepth = multiple.remove(maxKey);
            candidateKeys.add(maxKey);


            grp_ordHit.put(maxKey, nthDepth);
        }

        storeOrdered(grp_ordHit, candidateKeys);
    }

    /**
     * Collections.sort is stable, so the length sort keeps the incoming order among keys of equal
     * length. For the multi-result pass, the count order therefore only breaks ties between
     * equal-length keys.
     */
    private void storeOrdered(LinkedHashMap<String, ArrayList<NDB_RESULT>> grp_ordHit, List<String> candidateKeys) {
        // Longer keys come first
        Collections.sort(candidateKeys, new LengthComparator(this));

        for (int i = 0; i < candidateKeys.size(); i++) {
            String localKey = candidateKeys.get(i);
            ArrayList<NDB_RESULT> nthElement = grp_ordHit.get(localKey);
            groups.put(localKey, nthElement);
        }
    }

    /**
     * Returns the number of search results at a group.
     */
    public static int countResults(ArrayList<NDB_RESULT> groupList) {
        // A result with positive group_count counts as that many, any other counts as one.
        // Example: group_count values 3 and 0 give 4.
        int depth = 0;
        for (NDB_RESULT one : groupList) {
            int resultCount = one.group_count;

            depth = resultCount > 0 ? depth + resultCount : depth + 1;
        }

        return depth;
    }

    /**
     * Returns key for grouping a result.
     */
    public String extractLabel(NDB_RESULT poi, String alphaKeyword) {
        String key;
        int keyLen = alphaKeyword.length();

        // With prefixMatch the key is the keyword-length slice starting at ch_seq, taken from
        // name1+name2 when name2 is present. Example: name1 "Seoul Station", ch_seq 6 and keyword
        // "sta" give "Sta", later upper-cased to "STA".
        if(prefixMatch){

            try {

                int s = poi.ch_seq;
                int e = poi.ch_seq + keyLen;
                //if there is NAME2 available, group with Name1+Name2
                //else : use Name1 as key
                key = poi.name2 == null ||
                        poi.name2 == "" ?
                        poi.name1.substring(s, e) :
                        (poi.name1 + poi.name2).substring(s, e);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                // A slice running past the end of the name falls back to the whole name1 as key.
                key = poi.name1;
            }

        } else {


            try {
                int e = poi.ch_seq + keyLen;
                // Without prefixMatch the key is the text of the first highlight range in the
                // detail's name1+name2, or the whole concatenation when there is no range.
                PoiData pp = PoiSearch.buildResultDetail(poi);
                String alphaBetaGroup = pp.result.name1 + pp.result.name2;
                ArrayList<TextRange> highlights =
                        HighlightFinder.findHighlights(pp, alphaKeyword);
                key = highlights != null &&
                        highlights.size() > 0 ?
                        alphaBetaGroup.substring(highlights.get(0).start, highlights.get(0).end) :
                        alphaBetaGroup;

            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                // An out-of-range highlight falls back to the raw name1+name2 of the native
                // result.
                key = poi.name1 + poi.name2;
            }


        } // End of if prefix_match



        return key;
    }

    /**
     * Add a result as being part of a group.
     * Not added if key is empty; keys are upper-cased.
     */
    void addToGroup(LinkedHashMap<String, ArrayList<NDB_RESULT>> results,
                    NDB_RESULT grp,
                    String val) {

        // Empty keys are dropped, so such results join no group. Upper-casing merges keys that
        // differ only in case.
        if (!val.isEmpty()) {
            String key = val.toUpperCase();
            if (results.containsKey(key)) {
                results.get(key).add(grp);

            } else {
                ArrayList<NDB_RESULT> nthGroup = new ArrayList<NDB_RESULT>();
                nthGroup.add(grp);
                results.put(key, nthGroup);
            }
        }
    }

    /**
     * Returns the groups as Map;
     * elements can be added and removed through this Map.
     */
    public LinkedHashMap<String, ArrayList<NDB_RESULT>> getGroups() {
        return groups;
    }


    /**
     * Walks the key set from the start on each call; a position outside the map yields the key "".
     */
    public String keyAt(int num) {
        return KeyIndex.keyAt(getGroups(), num);
    }

    /**
     * Gives null for a position outside the map, since addToGroup never stores a group under an
     * empty key.
     */
    public ArrayList<NDB_RESULT> resultsAt(int num) {
        return KeyIndex.resultsAt(groups, num);
    }


    public int groupCountAt(int num) {


        // Reads the native group_count of the group's first result only.
        return resultsAt(num).get(0).group_count;
    }



    public static LinkedHashMap<String, ArrayList<NDB_RESULT>> selectGroups(String[] keys,
                                                                            Map<String, ArrayList<NDB_RESULT>> all) {
        // The result follows the order of keys, not of all; a key absent from all is stored with a
        // null list.
        LinkedHashMap<String, ArrayList<NDB_RESULT>> map = new LinkedHashMap<>();

        for (String k : keys) {
            map.put(k, all.get(k));
        }

        return map;
    }

    /**
     * Copies the groups from position d to the end, in order. Each keyAt and resultsAt call walks
     * from the first key, so the copy takes quadratic time in the map size.
     */
    public LinkedHashMap<String, ArrayList<NDB_RESULT>> groupsFrom(int d) {
        LinkedHashMap<String, ArrayList<NDB_RESULT>> map = new LinkedHashMap<>();
        int x = groups.keySet().size();

        for (int i = d; i < x; i++) {
            String k = keyAt(i);
            map.put(k, resultsAt(i));
        }

        return map;
    }

    public int countAt(int m) {
        // Counts the stored results, unlike countResults, which expands native group counts.
        return resultsAt(m).size();
    }

}//End of GroupedResults Class
