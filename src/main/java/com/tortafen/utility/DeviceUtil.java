/*
 * Derives device classes from two sources: the build id from AppVersionInfo for the N5 checks, and
 * the screen-size bits of the current configuration for the screen checks.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device class checks: N5 builds, tablets (large screens) and small screens.
 */
public class DeviceUtil {

    /** The N5 builds have ids from 1000 up; the legacy builds are below. */
    static final int FIRST_N5_VERSION_ID = 1000;

    public static boolean isN5Device(Context context) {
        return AppVersionInfo.getVersionId(context) >= FIRST_N5_VERSION_ID;
    }

    /**
     * Coupons and the voice row are offered on N5 devices only.
     */
    public static boolean isValidDevice(Context context) {
        return isN5Device(context);
    }

    /**
     * Large and extra-large screens. Tablets hide the kmpt entry and the drive-view button, keep
     * a fixed view mode and open voice without the network check.
     */
    public static boolean isTablet(Context context) {
        // The size constants are ordered (small 1, normal 2, large 3, xlarge 4), so >= LARGE
        // covers both large and extra-large screens.
        return getScreenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Small screens use the 2D voice screens (local recognizer); the rest use the 3D ones.
     */
    public static boolean isSmallScreen(Context context) {
        int size = getScreenSize(context);
        // UNDEFINED is 0, which is below SMALL, so it is excluded first; after that only SMALL
        // passes.
        return size != Configuration.SCREENLAYOUT_SIZE_UNDEFINED
                && size <= Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    static int getScreenSize(Context context) {
        // Masks out the size bits; otherwise the other screenLayout bits, such as long and
        // direction, would change the comparisons.
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
