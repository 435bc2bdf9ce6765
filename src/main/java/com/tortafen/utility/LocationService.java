/*
 * Takes location fixes from the Android GPS and network providers, and in NMEA mode from parsed
 * NMEA sentences, then filters them by the selected GPS source and passes accepted fixes to the
 * native engine. The first constructor call creates the shared LocationManager, a HandlerThread
 * whose looper delivers provider callbacks, and the GPS status listener. State is static and
 * shared across instances: gpsSource chooses which gps/nmea fixes count, firstFixPending makes
 * only the first accepted fix place the car, and lastLocation and lastLocationInfo hold the latest
 * matching fix. init builds the one instance from the saved source index, and static lookups need
 * a constructor to have run first.
 */
package com.tortafen.utility;

import android.content.Context;
import android.graphics.Point;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;

import com.tortafen.model.KwPosition;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.jni.EngineApi;

import java.util.ArrayList;
import java.util.List;

public class LocationService implements GpsStatus.NmeaListener {

    private static final boolean debugEnabled = DebugLogger.locationDebug;

    private static LocationService instance;
    /**
     * True until the first accepted fix; checkFirstFix clears it so the car is placed only once,
     * and setting it back to true arms placement again.
     */
    public static boolean firstFixPending = true;
    /**
     * Text summary of the latest fix whose provider matches the source, built by updateNmeaInfo.
     */
    public static String lastLocationInfo;
    /**
     * Set once by the first constructor; the static lookups call it without a null check, so they
     * need an instance to exist.
     */
    static LocationManager locationManager;
    /**
     * Package-visible so GpsStatusListener can read it; it decides whether "gps" or "nmea" fixes
     * are accepted.
     */
    static GpsSourceType gpsSource = GpsSourceType.SYSTEM;
    /**
     * Its looper receives the provider callbacks, so handleLocation runs on this thread and not on
     * the caller's.
     */
    private static HandlerThread locationThread;
    private static Location lastLocation;
    /**
     * When true, placing the car on the first fix also recenters the map; disableAutoCenter clears
     * it.
     */
    public static boolean autoCenterEnabled = true;
    /**
     * The GPS and network listeners both lead into handleLocation; their other callbacks do
     * nothing.
     */
    LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            handleLocation(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }
    };

    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            handleLocation(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }
    };

    public LocationService(Context context) {
        Log.i("LocationService", "MyLocationManager()");
        // The null check makes setup run once per process; the listeners of any instance built
        // later are never registered with the manager.
        if (locationManager == null) {
            locationThread = new HandlerThread("LocationThread");
            locationThread.start();
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            registerProviders(locationManager);
            locationManager.addGpsStatusListener(createGpsStatusListener(context));
        }
    }

    public LocationService(Context context, GpsSourceType gpsSource) {
        this(context);
        // Only NMEA changes the source here; any other value leaves gpsSource as it already was.
        if (gpsSource == GpsSourceType.NMEA) {
            useNmeaGps(context);
        }
    }

    public void useSystemGps(Context context) {
        Log.i("LocationService", "setGpsSourceToSystem");
        // The NMEA listener is removed only when switching away from NMEA, and the satellite list
        // is cleared so NMEA satellites do not linger.
        if (LocationService.gpsSource == GpsSourceType.NMEA) {
            removeNmeaListener(context);
        }
        gpsSource = GpsSourceType.SYSTEM;
        if (SatelliteList.satellites != null)
            SatelliteList.satellites.clear();
    }

    public void useNmeaGps(Context context) {
        Log.i("LocationService", "setGpsSourceToNmea");
        gpsSource = GpsSourceType.NMEA;
        locationManager.addNmeaListener(this);
        // Replaces the satellite list with an empty one, which the NMEA parser fills.
        SatelliteList.satellites = new ArrayList<>();
    }

    /**
     * return null if cannot find any provider
     */
    public static Location getLastKnownLocation(Context context) {
        DebugLogger.log(debugEnabled, "LocationService", "getLastKnowLocation()");
        Location result = null;
        // Tries the best enabled provider for these criteria first, then each enabled provider in
        // turn until one has a cached fix; null if none does.
        Criteria criteria = createCriteria();
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider != null) {
            result = locationManager.getLastKnownLocation(bestProvider);
            if (result != null) {
                DebugLogger.log(debugEnabled, "LocationService", "requestLocationUpdate,found bestProvier:" + result.getProvider() + ",lat:" + result.getLatitude() + ",lon:" + result.getLongitude());
            }
        }
        if (result == null) {
            List<String> providers = locationManager.getProviders(criteria, true);
            if (providers != null) {
                for (String provider : providers) {
                    result = locationManager.getLastKnownLocation(provider);
                    if (result != null) {
                        DebugLogger.log(debugEnabled, "LocationService", "requestLocationUpdate,found the first Provier:" + result.getProvider() + ",lat:" + result.getLatitude() + ",lon:" + result.getLongitude());
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static KwPosition getCurrentPosition(Context context) {
        KwPosition result = null;
        Location location = LocationService.getLastKnownLocation(context);
        // With no cached fix from any provider, it falls back to the last coordinates stored in
        // NaviSettings.
        if (location == null) {
            result = KwPosition.of(NaviSettings.getLastLocationLat(context), NaviSettings.getLastLocationLon(context));
        } else {
            result = new KwPosition(location.getLatitude(), location.getLongitude());
        }
        return result;
    }

    static Criteria createCriteria() {
        Criteria criteria = new Criteria();
        // Fine accuracy, low power, cost allowed, and no altitude, bearing or speed needed; the
        // same criteria pick both the best provider and the fallback list.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setCostAllowed(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        return criteria;
    }

    void registerProviders(LocationManager locationManager) {
        DebugLogger.log(debugEnabled, "LocationService", "requestLocationUpdate()");
        List<String> providers = locationManager.getAllProviders();
        // Only the gps and network providers are registered; null entries and any other provider
        // are skipped.
        for (String p : providers) {
            if (p == null)
                continue;
            if (p.equals(LocationManager.GPS_PROVIDER)) {
                requestUpdates(locationManager, LocationManager.GPS_PROVIDER, gpsListener);
            } else if (p.equals(LocationManager.NETWORK_PROVIDER)) {
                requestUpdates(locationManager, LocationManager.NETWORK_PROVIDER, networkListener);
            }
        }
    }

    void requestUpdates(LocationManager locationManager, String provider, LocationListener locationListener) {
        // Asks for updates at most once per 1000 ms with no minimum distance, delivered on
        // locationThread's looper, so the thread must be started first, as the constructor does.
        locationManager.requestLocationUpdates(provider
                , 1000 /*minTime*/
                , 0 /*minDistance*/
                , locationListener
                , locationThread.getLooper());
    }

    void handleLocation(Location newLocation) {
        Log.i("LocationService", "onLocationChanged,provider:" + newLocation.getProvider() + ",time:" + newLocation.getTime() + ",tid:" + Thread.currentThread().getId());
        if (newLocation == null)
            return;
        // Order of steps: the engine gets the fix, then the first fix places the car, then the fix
        // is cached, then the info text is built.
        if (acceptsLocation(newLocation)) {
            EngineApi.GPS_Android_SetInfo(newLocation);
            checkFirstFix(newLocation);
            updateLastLocation(newLocation);
            updateNmeaInfo(newLocation);
        }
    }

    public void removeUpdates(Context context) {
        DebugLogger.log(debugEnabled, "LocationService", "removeUpdate()");
        // Does nothing before a constructor has created the manager; an IllegalArgumentException
        // from removal is printed and ignored.
        if (locationManager != null)
            try {
                locationManager.removeUpdates(gpsListener);
                locationManager.removeUpdates(networkListener);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
    }

    public void removeNmeaListener(Context context) {
        locationManager.removeNmeaListener(this);
    }

    public static GpsStatus.Listener createGpsStatusListener(Context context) {
        // The context is not used; each call returns a new listener.
        return new GpsStatusListener();
    }

    boolean acceptsLocation(Location location) {
        String providerName = location.getProvider();
        // Providers named exactly gps or nmea must match the selected source, and all others pass:
        // with source NMEA, a "gps" fix is dropped while a "network" fix is accepted.
        if (isGpsOrNmeaProvider(providerName)) {
            return matchesProviderPrefix(providerName);
        } else {
            return true;
        }
    }

    boolean matchesProviderPrefix(String providerName) {
        // An NMEA source accepts names that start with "nmea"; SYSTEM and BLUETOOTH accept names
        // that start with "gps".
        if (gpsSource == GpsSourceType.NMEA) {
            return providerName.startsWith("nmea");
        } else {
            return providerName.startsWith("gps");
        }
    }

    void updateLastLocation(Location location) {
        String providerName = location.getProvider();
        // Only gps or nmea fixes that match the source are cached, so network fixes reach the
        // engine but never become lastLocation.
        if (isAcceptedProvider(providerName)) {
            LocationService.lastLocation = location;
        }
    }

    synchronized void checkFirstFix(Location location) {
        String providerName = location.getProvider();
        // Synchronized on this instance, with the flag cleared before any placement, so two fixes
        // arriving together place the car only once.
        if (LocationService.firstFixPending) {
            Log.i("LocationService", "checkFirstSetFirstGps," + providerName + ",lat:" + location.getLatitude());
            firstFixPending = false;
            moveCarToPosition(location.getLatitude(), location.getLongitude());
            Log.i("LocationService", "checkFirstSetFirstGps,done");
        }
    }

    void moveCarToPosition(double latitude, double longitude) {
        try {
            // The conversion takes longitude first, then latitude, and returns engine map
            // coordinates.
            Point mapPos = EvvovoApi.convertWgs84LonLatToMap(longitude, latitude);
            // The same map point is set as both the displayed car position and the search origin.
            EngineApi.SYS_SetCarPos(mapPos.x, mapPos.y);
            EngineApi.SYS_SetCarPos_ForSearch(mapPos.x, mapPos.y);
            if (autoCenterEnabled)
                EngineApi.UI_GoCurrent();
        } catch (RemoteException e) {
            // The flag is already cleared at this point, so a failed placement is not retried on
            // later fixes.
            Log.i("LocationService", "checkFirstSetFirstGps,remoteException");
            e.printStackTrace();
        }
    }

    boolean isAcceptedProvider(String providerName) {
        boolean isGpsOrNmea = isGpsOrNmeaProvider(providerName);
        boolean providerMatches = matchesProviderPrefix(providerName);
        return isGpsOrNmea && providerMatches;
    }

    public static boolean isGpsOrNmeaProvider(String providerName) {
        // Only exact, non-null "gps" or "nmea" names count; "gps2" does not.
        if (providerName != null && (providerName.equals("gps") || providerName.equals("nmea"))) {
            return true;
        } else {
            return false;
        }
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static boolean isEngineActive() {
        // Any positive engine value counts as active; zero or negative counts as inactive.
        if (EngineApi.getIsActive() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        // Sentences are ignored unless the source is NMEA.
        if (gpsSource != GpsSourceType.NMEA)
            return;
        Location location;
        // Each sentence is parsed alone and tagged with provider "nmea", so the fix passes the
        // NMEA prefix check; it is handled only once the parser reports a fix.
        location = SatelliteList.parseNmea(timestamp, new String[]{nmea}, "nmea");
        if (SatelliteList.isFixed()) {
            DebugLogger.log(debugEnabled, "NmearParser", "Nmea:" + location.toString());
            handleLocation(location);
        }
    }



    public static void init(Context context) {
        if (instance == null) {
            int sourceIndex = SystemLocationPrefs.getSystemLocationIndex(context);
            // The saved index is used as an enum ordinal (0 SYSTEM, 1 NMEA, 2 BLUETOOTH); an index
            // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            GpsSourceType gpsSource2 = GpsSourceType.values()[sourceIndex];
            instance = new LocationService(context, gpsSource2);
        }
    }

    public static LocationService getInstance() {
        return instance;
    }

    public static void reset() {
        // Clears only the instance; the manager and its registered listeners stay, so the next
        // init builds an instance whose constructor skips setup.
        instance = null;
    }

    public static boolean isValidCoordinate(Location loc) {
        // A zero on either axis counts as invalid, for example latitude 0.0 with longitude 121.5.
        if (loc != null && loc.getLongitude() != 0.0 && loc.getLatitude() != 0.0) {
            return true;
        } else {
            return false;
        }
    }

    public void disableAutoCenter() {
        autoCenterEnabled = false;
    }



    void updateNmeaInfo(Location location) {
        String provider = location.getProvider();
        // Runs only for providers that match the source prefix, so network fixes leave the text
        // unchanged.
        if (this.matchesProviderPrefix(provider)) {
            double accuracy = location.getAccuracy();
            double speed = location.getSpeed();
            // Location speed is in m/s, for example 10 gives 36 km/h.
            double speedKph = 3.6 * speed;
            double bearing = location.getBearing();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();
            long currentTime = System.currentTimeMillis();
            // Produces text such as "1700000000000,gps:121.5,25.0,Accuracy:5.0,Speed:36.0", with
            // speed in km/h.
            lastLocationInfo = currentTime + "," + provider + ":" + longitude + "," + latitude + ",Accuracy:" + accuracy + ",Speed:" + speedKph;
            DebugLogger.log(debugEnabled, "LocationService", "onLocationChange:" + LocationService.lastLocationInfo);
        }
    }

}
