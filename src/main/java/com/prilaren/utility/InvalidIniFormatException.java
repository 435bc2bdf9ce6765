/*
 * Checked IOException raised by ServiceIni's parser for a malformed entry line, carrying either a
 * message or, with no message, a wrapped cause.
 */
package com.prilaren.utility;

import java.io.IOException;

public class InvalidIniFormatException extends IOException {
    private static final long serialVersionUID = 1L;

    public InvalidIniFormatException(final String message) {
        super(message);
    }

    public InvalidIniFormatException(final Throwable e) {
        initCause(e);
    }
}
