/*
 * Field positions in the comma-separated auth response that AuthTask expects to have exactly
 * fieldCount parts.
 */
package com.tortafen.utility.auther;

public class AuthCodes {
    public static int fieldCount = 3;
    public static int statusIndex = 0;
    public static int keyIndex = 1;
    public static int valueIndex = 2;
}
