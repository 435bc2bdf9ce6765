/*
 * A Robolectric shadow that replaces CBSDKTool's static methods in tests, forwarding each call,
 * with its arguments and result unchanged, to LocalSpeechEngine.
 */
package com.prilaren.engine;

import com.prilaren.engine.standin.LocalSpeechEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands CBSDKTool's natives to the local speech engine's stand-in; no library is loaded. */
@Implements(value = CBSDKTool.class, isInAndroidSdk = false)
public class ShadowCBSDKTool {

	/**
	 * An empty body replaces CBSDKTool's static initializer, so none of its static setup runs when
	 * the class loads under Robolectric.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int getEngineSupported() {
		return LocalSpeechEngine.getEngineSupported();
	}

	@Implementation
	protected static short getSpecifiedLanguage() {
		return LocalSpeechEngine.getSpecifiedLanguage();
	}

	@Implementation
	protected static void setEngineSupported(int engine) {
		LocalSpeechEngine.setEngineSupported(engine);
	}

	@Implementation
	protected static void setLibResDir(String lib, String res) {
		LocalSpeechEngine.setLibResDir(lib, res);
	}

	@Implementation
	protected static short specifyLanguage(byte lang, byte sublang) {
		return LocalSpeechEngine.specifyLanguage(lang, sublang);
	}

	/**
	 * Both specifyLanguage overloads are shadowed, because Robolectric matches methods by exact
	 * signature.
	 */
	@Implementation
	protected static short specifyLanguage(short lang) {
		return LocalSpeechEngine.specifyLanguage(lang);
	}
}
