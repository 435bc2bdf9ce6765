package com.tortafen.config;

import com.tortafen.utility.DebugLog;

public class BuildFlags {
	/**
	 * Both flags are false whatever DebugLog.isEnabled() returns; the call only runs at class
	 * load.
	 */
	public static final boolean verboseLog = DebugLog.isEnabled() ? false : false;
	public static final boolean traceEnabled = DebugLog.isEnabled() ? false : false;
	/** The map screen's bottom bar drawn half transparent. */
	public static final boolean translucentBottomBar = false;
}
