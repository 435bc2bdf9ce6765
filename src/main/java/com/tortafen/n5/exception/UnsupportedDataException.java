/*
 * Checked exception that adds nothing to Exception; callers tell it apart only by its type.
 */
package com.tortafen.n5.exception;

public class UnsupportedDataException extends Exception {
}
