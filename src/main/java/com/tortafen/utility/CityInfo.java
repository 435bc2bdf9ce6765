/*
 * Adds to PlaceInfo the integer code derived from a CITYLIST key.
 */
package com.tortafen.utility;

public class CityInfo extends PlaceInfo {

    /**
     * Holds the value computed from the first field of a CITYLIST line in
     * AddressParser.loadCities.
     */
    public int code;

    public CityInfo(int _code, String _name, float _lat, float _lon) {
        super(_name, _lat, _lon);
        code = _code;
    }
}
