/*
 * Orders strings longest first, for the key sorting in GroupedResults.
 */
package com.tortafen.search;

import java.util.Comparator;

/**
 * Sorts keys by descending length.
 *
 */
class LengthComparator implements Comparator {
    final GroupedResults groupedResults;

    LengthComparator(GroupedResults groupedResults) {
        this.groupedResults = groupedResults;
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareByLength(((String) o), (String) o1);
    }

    public int compareByLength(String key1, String key2) {
        // Positive when key2 is longer, so "ABCD" sorts before "AB"; equal lengths compare as 0.
        return key2.length() - key1.length();
    }
}
