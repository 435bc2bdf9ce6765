/*
 * Wraps a native audio player and hands audio back through a callback. Unlike the other engine
 * wrappers, its native methods are instance methods, so each call passes this object to the
 * library. The native code delivers data by calling the private runCallbackMethod, which forwards
 * to the AudioCallback given to the constructor.
 */
package com.prilaren.engine;

import com.tortafen.n5.LibraryPathResolver;

public class PlayStreamMgr {
	static {
		System.load(LibraryPathResolver.resolve("CBSDKToolPro"));
	}
	
	public static final int STREAM_AUDIO_TYPE_ERROR = -1;
	public static final int STREAM_AUDIO_TYPE_TTS = 1;
	public static final int STREAM_AUDIO_TYPE_FILE = 3;
	public static final int STREAM_AUDIO_TYPE_BUFFER = 4;
	public static final int STREAM_AUDIO_TYPE_SIL = 5;
	
	public static final int TTS_TYPE_NORMAL = 0;
	public static final int TTS_TYPE_NAME = 1;
	public static final int TTS_TYPE_TIME = 2;
	public static final int TTS_TYPE_DATE = 3;
	public static final int TTS_TYPE_WEEKDAY = 4;
	public static final int TTS_TYPE_ORDINAL = 5;
	public static final int TTS_TYPE_WORD = 6;
	public static final int TTS_TYPE_PROMPT = 7;
	public static final int TTS_TYPE_NUMBER = 8;
	public static final int TTS_TYPE_DIGIT = 9;
	public static final int TTS_TYPE_DIGIT2 = 10;
	
	public interface AudioCallback
	{
	    public abstract int audioCallbackMethod(int type, byte[] buffer, int size);
	}

	/**
	 * Only the constructor writes this field, and it accepts a null callback.
	 */
	private AudioCallback mCallback = null;
		
	public PlayStreamMgr(AudioCallback cb) {
		mCallback = cb;
	}
	
	// Invoked from native code to deliver audio data
	private int runCallbackMethod(int type, byte[] buffer, int size) {
		// JNI looks this method up by its name and its signature (int, byte[], int) returning int,
		// so changing either breaks the native call. With no callback set, each delivery returns 0
		// without touching the buffer.
		if (mCallback != null)
			return mCallback.audioCallbackMethod(type, buffer, size);
		return 0;
	}
	
	public native boolean init();
	public native void stop();
	public native void release();
	public native boolean process( Object[] resource );
	public native boolean isProcessing();
	public native boolean setSpeed(int speed, int type);
}
