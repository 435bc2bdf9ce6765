/*
 * Checked exception with no fields or message of its own; callers tell it apart only by its type.
 */
package com.tortafen.n5.exception;

public class InvalidDataException extends Exception {
}
