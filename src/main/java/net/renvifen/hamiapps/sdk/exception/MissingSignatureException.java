/*
 * Checked and without a message; its type alone identifies the failure.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * The store app handed over licenses without a signature.
 */
public class MissingSignatureException extends Exception {
    public MissingSignatureException() {
        super();
    }
}
