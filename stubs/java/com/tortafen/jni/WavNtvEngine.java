/*
 * Stand-in for the native prompt-clip reader (libWavNtvEngine), which cannot be had here. The
 * clip file's format belongs to that library, so no engine opens: NewWAVEngine gives handle 0 and
 * callers play no clip.
 */
package com.tortafen.jni;

public class WavNtvEngine {

	public static int NewWAVEngine(String clipFilePath) {
		return 0;
	}

	public static short[] GetWAVResult1(int engine, char[] clipName) {
		return null;
	}

	public static void DestroyWAVEngine(int engine) {
	}
}
