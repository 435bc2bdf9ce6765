/*
 * Answers every build question from the compile-time VERSION_ID constant. The Context parameters
 * are never read, so every context gives the same result. isVersion is the one comparison:
 * checkVersionLimit and isOfficialVersion build on it, and supportsVoiceRecognition builds on
 * isOfficialVersion.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.Build;

/**
 * The build id, which decides the licence route, the auth request and the version-specific
 * screens. getVersionId, getVersionType, getVersion and getVersionCode all read this one id.
 * Ids below 1000 are the legacy builds (10/20/220 Hami, 50 Google standard, 60 Google pro,
 * 120 product check); ids from 1000 up are the N5 builds (1000 official, 1002/1003 Hami,
 * 1005 4G pass, 1006 market, 1012, 1013, 1014 scratch card).
 */
public class AppVersionInfo {

    /**
     * This package (com.tortafen.hami.std) is the Hami N5 standard build, 1002: its licence is
     * checked through the Hami store app (CheckLicenseN5). 1003 is the Hami build that sells voice
     * control in the store (PurchaseHelper, UiVoiceRestore).
     */
    static final int VERSION_ID = 1002;

    /** Register-free builds are marked licensed without registering; this build is not one. */
    static final boolean REGISTER_FREE = false;

    /**
     * With VERSION_ID at 1002, isOfficialVersion and supportsVoiceRecognition return false in this
     * build.
     */
    static final int OFFICIAL_VERSION_ID = 1000;

    public static int getVersionId(Context context) {
        return VERSION_ID;
    }

    public static int getVersionType(Context context) {
        return getVersionId(context);
    }

    public static int getVersion(Context context) {
        return getVersionId(context);
    }

    public static int getVersionCode(Context context) {
        return getVersionId(context);
    }

    /**
     * Exact equality, so ids in the same range, such as 1002 and 1003, still count as different
     * builds.
     */
    public static boolean isVersion(Context context, int versionId) {
        return getVersionId(context) == versionId;
    }

    /**
     * True when this is the given build, whose home screen skips the GPS processing.
     */
    public static boolean checkVersionLimit(Context context, int versionId) {
        return isVersion(context, versionId);
    }

    public static boolean isRegisterFree(Context context) {
        return REGISTER_FREE;
    }

    public static boolean isOfficialVersion(Context context) {
        return isVersion(context, OFFICIAL_VERSION_ID);
    }

    /**
     * Voice control comes with the official version, as the home screen's voice button does.
     */
    public static boolean supportsVoiceRecognition(Context context) {
        return isOfficialVersion(context);
    }

    /**
     * Case-insensitive match on both the model and the manufacturer of this device.
     */
    public static boolean isDeviceModel(String model, String manufacturer) {
        // model and manufacturer must be non-null because they are the receivers of
        // equalsIgnoreCase; the device's own values may be in any case.
        return model.equalsIgnoreCase(Build.MODEL) && manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
