/*
 * Compile-time switches read elsewhere in the app: the two debug flags follow DebugLog.isDebug and
 * nativeBitmap is fixed off.
 */
package com.tortafen;

import com.tortafen.utility.DebugLog;

/**
 * Build switches of the app; the debug ones follow DebugLog's build switch.
 */
public class AppConfig {
    /** Writes every NMEA sentence received to the NMEA log. */
    public static final boolean debugEnabled = DebugLog.isDebug;

    /** Runs the debug hook on search results. */
    public static final boolean debugSearch = DebugLog.isDebug;

    /**
     * The engine draws into the map view's bitmap itself; off, its pixels are fetched as bytes
     * through the engine binder.
     */
    public static final boolean nativeBitmap = false;

    /** Search inputs show an error hint when the text cannot be searched. */
    public static boolean showInputHints() {
        // Always true here, so the hints are always shown.
        return true;
    }
}
