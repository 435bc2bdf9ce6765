package net.renvifen.hamiapps.sdk.config;

/**
 * Logging switches of the SDK utilities.
 */
public class SdkConfig {
    /**
     * Debug logging of each utility call; off in a release build.
     */
    public static final boolean DEBUG = false;

    /**
     * Error logging.
     */
    public static final boolean LOG_ERRORS = true;
}
