/*
 * Declares an empty public class with no fields or methods.
 */
package com.tortafen.utility;

public class MemberPlaceholder
{
}
