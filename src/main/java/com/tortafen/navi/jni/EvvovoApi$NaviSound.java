/*
 * Reloads the engine's voice sound data through EngineApi.SYS_ReloadSNDData, either from a given
 * path or back to the default.
 */
package com.tortafen.navi.jni;

/**
 * Voice prompt sound sets of the engine.
 */
public class EvvovoApi$NaviSound {

	/** An empty file name makes the engine go back to its built-in sound set. */
	public static void resetToDefault() {
		EngineApi.SYS_ReloadSNDData("");
	}

	public static void reloadSoundDataPath(String path) {
		EngineApi.SYS_ReloadSNDData(path);
	}
}
