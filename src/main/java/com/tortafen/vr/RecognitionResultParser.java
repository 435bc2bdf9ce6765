/*
 * Walks the result map in its iteration order and keeps each text whose kind, looked up in mode by
 * the entry's key, matches the first entry's kind.
 */
package com.tortafen.vr;

import com.prilaren.utility.CNPRecog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the recogniser's N-best list into the texts the voice pages act on.
 */
public class RecognitionResultParser {

    /**
     * The result texts in rank order, keeping only those of the best result's kind (mode[i]):
     * lower-ranked results of another kind (a command among addresses) are dropped.
     */
    public static String[] parseNBest(LinkedHashMap<Integer, CNPRecog.ResData> results, Integer[] mode) {
        ArrayList<String> texts = new ArrayList<String>();
        Integer bestMode = null;
        for (Map.Entry<Integer, CNPRecog.ResData> e : results.entrySet()) {
            int i = e.getKey();
            // A key past the end of mode gets a null kind.
            Integer m = i < mode.length ? mode[i] : null;
            // The first entry sets the kind to match; if that kind is null, no later entry is
            // dropped.
            if (texts.isEmpty()) {
                bestMode = m;
            } else if (bestMode != null && !bestMode.equals(m)) {
                continue;
            }
            // Example: keys 0, 1, 2 with mode {1, 2, 1} give the texts of 0 and 2; an empty map
            // gives an empty array.
            texts.add(e.getValue().getResult());
        }
        return texts.toArray(new String[0]);
    }
}
