/*
 * Checked and without a message; callers tell it apart by its type.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * No valid license for the application was found.
 */
public class LicenseMissingException extends Exception {
    public LicenseMissingException() {
        super();
    }
}
