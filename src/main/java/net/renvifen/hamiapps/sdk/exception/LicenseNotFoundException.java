/*
 * Checked, with no message or cause, so callers must catch it by type.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * The store app (AM) is not installed, or not signed with the expected certificate.
 */
public class LicenseNotFoundException extends Exception {
    public LicenseNotFoundException() {
        super();
    }
}
