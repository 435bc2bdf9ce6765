/*
 * Robolectric shadow for PlayStreamMgr. process asks LocalSpeechEngine to render the play list and
 * hands each chunk, in order and on the calling thread, to the real object's runCallbackMethod.
 * The processing and stopped flags are volatile, so other threads see them. isProcessing reads the
 * first flag. stop and release set the second, which makes the loop quit before the next chunk.
 */
package com.prilaren.engine;

import com.prilaren.engine.standin.LocalSpeechEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Hands PlayStreamMgr's natives to the local speech engine's stand-in: process delivers the play
 * list's audio through the object's own callback, as the library does.
 */
@Implements(value = PlayStreamMgr.class, isInAndroidSdk = false)
public class ShadowPlayStreamMgr {

	@RealObject
	PlayStreamMgr realObject;
	volatile boolean processing;
	volatile boolean stopped;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected boolean init() {
		return true;
	}

	@Implementation
	protected boolean process(Object[] resource) {
		processing = true;
		// Cleared at each call, so a stop from an earlier play does not cut this one short.
		stopped = false;
		try {
			for (byte[] data : LocalSpeechEngine.render(resource)) {
				if (stopped) {
					break;
				}
				// Called through reflection with a first argument of 0 and the whole chunk's
				// length as the count.
				ReflectionHelpers.callInstanceMethod(realObject, "runCallbackMethod",
						ClassParameter.from(int.class, 0), ClassParameter.from(byte[].class, data),
						ClassParameter.from(int.class, data.length));
			}
		} finally {
			// Set in finally, so isProcessing turns false even when rendering or a callback
			// throws.
			processing = false;
		}
		return true;
	}

	@Implementation
	protected boolean isProcessing() {
		return processing;
	}

	@Implementation
	protected void stop() {
		stopped = true;
	}

	@Implementation
	protected void release() {
		stopped = true;
	}

	@Implementation
	protected boolean setSpeed(int speed, int type) {
		return true;
	}
}
