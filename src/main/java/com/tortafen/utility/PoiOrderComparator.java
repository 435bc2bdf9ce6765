/*
 * Orders PoiInfo objects by ascending order value, so a lower order sorts earlier and equal orders
 * compare as equal.
 */
package com.tortafen.utility;

import com.tortafen.model.PoiInfo;

import java.util.Comparator;

final class PoiOrderComparator implements Comparator<PoiInfo> {
    @Override
    public int compare(PoiInfo lhs, PoiInfo rhs) {
        return compareByOrder(lhs, rhs);
    }

    public int compareByOrder(PoiInfo lhs, PoiInfo rhs) {
        if(lhs.order == rhs.order){
            return 0;
        }
        return lhs.order > rhs.order ? 1 : -1;
    }
}
