/*
 * STAND-IN for the native engine's keyed value proxy (part of the unavailable engine library).
 */
package kr.co.evvovo.engine;

/**
 * Answers from the evvovo_api stand-in's state: 1 distance driven on the route, 10 navigation
 * state (1 while a demo runs), 17 route length, 18 GPS fix (1 once a fix came in), 19 heading
 * (float), 2 current address (string). execute runs the demo commands 13 to 16. Other keys give the default value.
 */
public class ApiProxy {

	public static int getInteger(int key, int defaultValue) {
		return evvovo_api.proxyInteger(key, defaultValue);
	}

	public static String getString(int key, String defaultValue) {
		return evvovo_api.proxyString(key, defaultValue);
	}

	public static float getFloat(int key, float defaultValue) {
		return evvovo_api.proxyFloat(key, defaultValue);
	}

	public static void setFloat(int key, float value) {
		evvovo_api.proxySetFloat(key, value);
	}

	public static void execute(int key) {
		evvovo_api.demoCommand(key);
	}
}
