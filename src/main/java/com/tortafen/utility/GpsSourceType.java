package com.tortafen.utility;

/**
 * Supported GPS source types
 */
public enum GpsSourceType {
    // Location from the system providers
    SYSTEM,
    // Location parsed from NMEA sentences
    NMEA,
    /**
     * No branch in LocationService acts on this value.
     */
    BLUETOOTH
}
