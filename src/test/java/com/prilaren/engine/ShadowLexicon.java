/*
 * Robolectric shadow for Lexicon whose static initializer is emptied. Create takes its handle from
 * LocalSpeechEngine, and Destroy reports 0 without passing the handle anywhere.
 */
package com.prilaren.engine;

import com.prilaren.engine.standin.LocalSpeechEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands Lexicon's natives to the local speech engine's stand-in; no library is loaded. */
@Implements(value = Lexicon.class, isInAndroidSdk = false)
public class ShadowLexicon {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int Create() {
		return LocalSpeechEngine.createLexicon();
	}

	@Implementation
	protected static int Destroy(int lexicon) {
		return 0;
	}
}
