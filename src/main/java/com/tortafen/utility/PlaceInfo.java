/*
 * Holds a place name with its coordinates.
 */
package com.tortafen.utility;

public class PlaceInfo {

    public String name;
    public float longitude;
    public float latitude;

    public PlaceInfo() {
    }

    /**
     * The parameter order is latitude, then longitude.
     */
    public PlaceInfo(String _name, float _lat, float _lon) {
        name = _name;
        latitude = _lat;
        longitude = _lon;
    }

}
