/*
 * Checked exception raised when an entered serial fails its check-character test.
 */
package com.tortafen.utility.auther;

public class AuthException extends Exception
{
    public AuthException(String msg) {
        super(msg);
    }
}
