/*
 * Selects which GeoAddressState field holds the destination: the address or the position.
 */
package com.tortafen.utility.geo;

/**
 * What a destination handed to the app from outside gives: an address to search, or a WGS84
 * position.
 */
public enum GeoType {
	GEO_ADDRESS, GEO_WGS84
}
