/*
 * Holds a process-wide enabled flag in static fields, read and written through static methods.
 */
package com.tortafen.utility;

public class GlobalFlags {
	static boolean enabled = false;
	static boolean verbose = false;
	
	public static void setEnabled(boolean enable) {
		enabled = enable;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
}
