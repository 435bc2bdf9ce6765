/*
 * Checked and without a message or cause.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * The store app is older than the version the SDK needs.
 */
public class StoreAccessException extends Exception {
    public StoreAccessException() {
        super();
    }
}
