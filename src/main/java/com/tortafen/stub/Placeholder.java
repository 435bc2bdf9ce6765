/*
 * Declares an empty final class with no members.
 */
package com.tortafen.stub;

public final class Placeholder {

}
