/*
 * Computes character ranges to highlight in a POI's display name for a search input.
 * findHighlights takes one of two paths. When addr_search_info3 is positive it returns one range
 * counted back from the end of name1. Otherwise it tries the three admin-area names and, if none
 * matches, falls back to a range at the engine's match position. findSeparatorRanges serves names
 * of the form "name1 - name2". findHighlights leaves ranges with no extent out of its list.
 */
package com.tortafen.search;

import com.tortafen.model.PoiData;
import com.tortafen.model.TextRange;

import java.util.ArrayList;

/**
 * Finds highlighted portions of PoiData
 *
 */
public class HighlightFinder {

    protected static String tag = "HighLightFinder";

    public static ArrayList<TextRange> findHighlights(PoiData poi, String input) {

        ArrayList<TextRange> matches = new ArrayList<TextRange>();

        TextRange range;
        // Stays 0 for a null input, giving zero-length ranges.
        int length = 0;

        if (input != null) {
            length = input.length();
        }


        if(poi.result.addr_search_info3 > 0) {
            range = computeDefaultRange(poi, poi.name, length);
            if(range != null && range.hasRange()) {
                matches.add(range);
            }
        } else {
            TextRange admin1 = matchAdmin1(poi, poi.name, input);
            if(admin1 != null && admin1.hasRange()) {
                matches.add(admin1);
            }
            // matchAdmin2 and matchAdmin3 never return null, so only admin1 gets a null check in
            // the fallback test below.
            TextRange admin2 = matchAdmin2(poi, poi.name, input);
            if(admin2 != null && admin2.hasRange()) {
                matches.add(admin2);
            }
            TextRange admin3 = matchAdmin3(poi, poi.name, input);
            if(admin3 != null && admin3.hasRange()) {
                matches.add(admin3);
            }

            // If no admin area matched, fall back to the match position
            if((admin1 == null || admin1.isEmpty())
                    && admin2.isEmpty()
                    && admin3.isEmpty()) {

                // ch_seq is the engine's match position in the name; the range spans the input
                // length there, trimmed by computeAddressRange.
                int matchPos = poi.result.ch_seq;
                range = computeAddressRange(poi, poi.name, length, matchPos);
                if(range != null && range.hasRange()) {
                    matches.add(range);
                }

            }

        }//End of else

        return matches;
    }

    /**
     * Null when poi, address or adminInfo is missing. Otherwise it is a range from 0 spanning the
     * input length when the address contains admin1_name, else an empty range. The end is not
     * clamped to the address length.
     */
    static TextRange matchAdmin1(PoiData poi, String address, String input) {
        TextRange range = null;

        if (poi != null && address != null && poi.adminInfo != null) {
            range = new TextRange();

            if (address.contains(poi.adminInfo.admin1_name)) {
                range.start = 0;
                range.end = input.length();
            }

        }

        return range;
    }

    /**
     * Without admin info the range is empty, as matchAdmin1 then matches nothing.
     */
    static TextRange matchAdmin2(PoiData poi, String address, String input) {
        return poi.adminInfo == null ? new TextRange()
                : findSubstringRange(poi, poi.adminInfo.admin2_name, address, input);
    }

    static TextRange matchAdmin3(PoiData poi, String address, String input) {
        return poi.adminInfo == null ? new TextRange()
                : findSubstringRange(poi, poi.adminInfo.admin3_name, address, input);
    }

    static TextRange computeAddressRange(PoiData poi,
                                         String a,
                                         int length,
                                         int matchPos) {
        TextRange range = new TextRange();

        boolean addrSearchInfo0 = poi.result.addr_search_info0 > 0;
        boolean addrSearchInfo1 = poi.result.addr_search_info1 > 0;
        boolean addrSearchInfo3 = poi.result.addr_search_info3 > 0;

        // When either addr_search_info0 or addr_search_info1 is positive, both are subtracted from
        // the input length. Example: length 6, info0 2, info1 0 and matchPos 5 give range 5..9.
        if (addrSearchInfo0 || addrSearchInfo1) {
            length = length - poi.result.addr_search_info0 - poi.result.addr_search_info1;
        }

        range.start = matchPos;
        range.end = range.start + length;

        return range;
    }

    /**
     * Returns range for NAME, counted back from the end of name1.
     */
    static TextRange computeNameRange(PoiData poi,
                                      String a,
                                      int length,
                                      int matchPos) {
        TextRange range = new TextRange();

        boolean addrSearchInfo0 = poi.result.addr_search_info0 > 0;
        boolean addrSearchInfo1 = poi.result.addr_search_info1 > 0;

        if (addrSearchInfo0 || addrSearchInfo1) {
            length = length - poi.result.addr_search_info0 - poi.result.addr_search_info1;
        }

        // The start is name1_len minus addr_search_info3, floored at 0. Example: name1_len 10,
        // info3 4 and input length 3, with no info0 or info1, give 6..9.
        range.start = poi.result.name1_len > Integer.valueOf(poi.result.addr_search_info3) ?
                poi.result.name1_len - Integer.valueOf(poi.result.addr_search_info3) :
                0;

        range.end = range.start + length;

        return range;
    }

    /**
     * Returns default range for NAME
     */
    static TextRange computeDefaultRange(PoiData poi, String a, int length) {
        return computeNameRange(poi, a, length, 0);
    }

    /**
     * An empty match, or one not found in the address, yields an empty range. Example: address
     * "Gangnam-gu Yeoksam", match "Yeoksam" at 11 and input "yeok" give 11..15, with the end
     * clamped to the address length.
     */
    static TextRange findSubstringRange(PoiData poi,
                                        String match,
                                        String address,
                                        String input) {

        TextRange range = new TextRange();
        boolean matchExists = match.length() > 0;
        int matchPos = address.indexOf(match);

        if (matchExists && matchPos >= 0) {
            range.start = matchPos;
            range.end = range.start + input.length();

            if(range.end < range.start){
                range.end = range.start;

            }

            if(range.end > address.length()) {
                range.end = address.length();
            }

        }

        return range;
    }


    public static ArrayList<TextRange> findSeparatorRanges(PoiData poi, String text,
                                                           String original) {
        ArrayList<TextRange> matches = new ArrayList<TextRange>();

        int firstLen = 0;
        int lastLen = 0;

        if(text != null)
            firstLen = text.length();

        if(original != null)
            lastLen = original.length();

        // Highlight form : "name1 - name2"
        String[] highlighted = poi.name.split(" - ");
        // Only names splitting into exactly two parts get ranges; others return null, not an empty
        // list.
        if(highlighted != null && highlighted.length == 2) {
            TextRange r1 = new TextRange();
            // The first range sits at ch_seq with the length of text. The second starts after the
            // first part plus the 3-character separator, so for "Alpha - Beta" it starts at 8,
            // with the length of original.
            r1.start = poi.result.ch_seq;
            r1.end = r1.start + firstLen;
            matches.add(r1);

            TextRange r2 = new TextRange();
            r2.start = highlighted[0].length() + 3;
            r2.end = r2.start + lastLen;
            matches.add(r2);
        } else {
            matches = null;
        }

        return matches;
    }
}
