/*
 * A checked exception that carries a message supplied by the caller describing the launch mode
 * problem.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * The forwarding activity is declared with a launch mode other than standard.
 */
public class LaunchModeException extends Exception {
    public LaunchModeException(String message) {
        super(message);
    }
}
