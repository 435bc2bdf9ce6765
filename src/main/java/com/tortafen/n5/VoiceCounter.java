/*
 * Counts failures in a static field shared by every page; reset must run when a session starts,
 * and isLimitReached turns true after the third increase.
 */
package com.tortafen.n5;

/**
 * Failed recognitions in a row in one voice session; at LIMIT the hint pages give up and go back.
 */
public class VoiceCounter {

	static final int LIMIT = 3;

	static int count;

	public static void reset() {
		count = 0;
	}

	public static void increase() {
		count++;
	}

	public static boolean isLimitReached() {
		return count >= LIMIT;
	}

	public static int getCount() {
		return count;
	}
}
