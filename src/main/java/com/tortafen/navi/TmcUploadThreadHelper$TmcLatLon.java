/*
 * Stores a latitude/longitude pair as integer micro-degrees in Point's x and y, truncating toward
 * zero: 121.5 becomes 121500000, and -0.25 becomes -250000.
 */
package com.tortafen.navi;

import android.graphics.Point;

class TmcUploadThreadHelper$TmcLatLon extends Point {
    public TmcUploadThreadHelper$TmcLatLon(double latitude, double longitude) {
        this.x = (int) (latitude * 1000000.0D);
        this.y = (int) (longitude * 1000000.0D);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
