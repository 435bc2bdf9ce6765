/*
 * Forwards speed camera sound switches straight to EngineApi.
 */
package com.tortafen.navi.jni;

/**
 * Speed camera warnings of the engine.
 */
public class EvvovoApi$SpeedCam {

	public static void CAMERA_SetSound(int type, int on) {
		EngineApi.CAMERA_SetSound(type, on);
	}
}
