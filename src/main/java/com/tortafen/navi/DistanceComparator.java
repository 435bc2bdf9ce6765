/*
 * Orders search results by ascending distance, nearer first, by subtracting the second distance
 * from the first.
 */
package com.tortafen.navi;

import java.util.Comparator;

import kr.co.evvovo.engine.struct.NDB_RESULT;

final class DistanceComparator implements Comparator<NDB_RESULT> {
	@Override
	public int compare(NDB_RESULT object0, NDB_RESULT object1) {
		return compareDistance(object0, object1);
	}

	public int compareDistance(NDB_RESULT object0, NDB_RESULT object1) {
		return object0.distance - object1.distance;
	}
}
