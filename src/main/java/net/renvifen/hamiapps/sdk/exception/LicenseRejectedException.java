/*
 * Has no message or cause; its type alone tells callers what happened.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * The store app rejected the license of the application. Unchecked: it can come out of any call
 * that reaches the store app.
 */
public class LicenseRejectedException extends RuntimeException {
    public LicenseRejectedException() {
        super();
    }
}
