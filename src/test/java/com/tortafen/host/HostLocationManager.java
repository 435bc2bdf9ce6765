/*
 * Lets GpsStatus listeners be added and removed instead of refused. It keeps them in a set that
 * the shown code only adds to and removes from.
 */
package com.tortafen.host;

import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's LocationManager: like a device running an app that targets SDK 30 or lower, it takes
 * GpsStatus listeners, which Robolectric's own shadow refuses on SDK 35. Registered for every test
 * and the start command in robolectric.properties.
 */
@Implements(LocationManager.class)
public class HostLocationManager extends ShadowLocationManager {

    /**
     * The LinkedHashSet keeps listeners in insertion order and stores one listener only once.
     */
    private final Set<GpsStatus.Listener> gpsStatusListeners = new LinkedHashSet<>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        // The result is always true, even when the listener was already registered and add
        // returned false.
        return gpsStatusListeners.add(listener) || true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        // Removing a listener that was never added does nothing.
        gpsStatusListeners.remove(listener);
    }
}
