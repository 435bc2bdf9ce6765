/*
 * Looks up a group's key, or its results, by position in a LinkedHashMap's insertion order.
 */
package com.tortafen.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kr.co.evvovo.engine.struct.NDB_RESULT;

public class KeyIndex {
    public static String keyAt(LinkedHashMap<String, ArrayList<NDB_RESULT>> groups, int n) {
        Set<String> keySet = groups.keySet();

        return keyInSet(keySet, n);
    }

    public static String keyInSet(Set<String> keySet, int n) {
        String key = "";
        int deep = n;
        // Advances until position n is reached. A negative n, or one at or past the set size,
        // leaves the key "", so n 3 in a set of 3 returns "".
        for (Iterator<String> it = keySet.iterator(); it.hasNext() && deep >= 0; ) {
            String nth = it.next();
            if(deep == 0){
                key = nth;
            }
            deep--;
        }
        return key;
    }

    public static ArrayList<NDB_RESULT> resultsAt(LinkedHashMap<String, ArrayList<NDB_RESULT>> groups, int deep) {
        String key = keyAt(groups, deep);

        // Looks the found key up again, so an out-of-range position gives whatever is stored under
        // "".
        return groups.get(key);
    }
}
