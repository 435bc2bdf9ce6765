package com.tortafen.utility;

import android.location.GpsStatus;

import com.tortafen.utility.gps.SatelliteTracker;

/**
 * GPS status change listener. Passes the current GPS source and the
 * status event on to the SatelliteTracker.
 */
final class GpsStatusListener implements GpsStatus.Listener {

    /**
     * Reads the shared static source each time, so a source change takes effect at the next event.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        boolean useSystemGps = LocationService.gpsSource == GpsSourceType.SYSTEM;
        boolean useNmeaGps = LocationService.gpsSource == GpsSourceType.NMEA;
        SatelliteTracker.updateSatellites(
            LocationService.locationManager, useSystemGps, useNmeaGps, event);
    }
}
