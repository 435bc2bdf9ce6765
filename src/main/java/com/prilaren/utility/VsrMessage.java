/*
 * Integer codes for the voice operations adapt, play, recognition, TTS and training, grouped by
 * operation. Each group has a start and end event code, and most groups also have result codes.
 * Result values repeat across groups, so a result is read together with the event group it belongs
 * to.
 */
package com.prilaren.utility;

public class VsrMessage {
	
	/**
	 * Message constant for Adapt
	 */	
    public static final int MSG_ADAPT_START = 1;    
    /**
     * Start and end codes are consecutive; the play, recognition and training pairs start at 17,
     * 33 and 49, sixteen apart.
     */
    public static final int MSG_ADAPT_END = 2;
    /**
     * Results 1 to 5 run ok, abort, timeout, wave-open failure, fail, as in recognition and
     * training.
     */
    public static final int MSG_ADAPT_OK = 1;
    public static final int MSG_ADAPT_ABORT = 2;
    public static final int MSG_ADAPT_TIMEOUT = 3;
    public static final int MSG_ADAPT_OPEN_WAVE_FAIL = 4;
    public static final int MSG_ADAPT_FAIL = 5;
    
    /**
	 * Message constant for playing voice file.
	 */
	public static final int MSG_PLAY_START = 17;
	public static final int MSG_PLAY_END = 18;
	/**
	 * Play has only two results, ok and abort, with the same values as the other groups.
	 */
	public static final int MSG_PLAY_OK = 1;
    public static final int MSG_PLAY_ABORT = 2;
    
    
	/**
	 * Message constant for VSR.
	 */
	public static final int MSG_RECOGNITION_START = 33;
	public static final int MSG_RECOGNITION_END = 34;
	public static final int MSG_RECOGNITION_OK = 1;
    public static final int MSG_RECOGNITION_ABORT = 2;
    public static final int MSG_RECOGNITION_TIMEOUT = 3;
    public static final int MSG_RECOGNITION_OPEN_WAVE_FAIL = 4;
    public static final int MSG_RECOGNITION_FAIL = 5;
    
	/**
	 * Message constant for TTS.
	 */
	public static final int MSG_TTS_START = 1;
	/**
	 * TTS defines start and end only, with no result codes.
	 */
	public static final int MSG_TTS_END = 2;
    
	/**
	 * Message constant for training.
	 */
	public static final int MSG_TRAIN_START = 49;
	public static final int MSG_TRAIN_END = 50;
	/**
	 * Training results use the same 1-to-5 scheme as adapt and recognition.
	 */
	public static final int MSG_TRAIN_OK = 1;
    public static final int MSG_TRAIN_ABORT = 2;
    public static final int MSG_TRAIN_TIMEOUT = 3;
    public static final int MSG_TRAIN_OPEN_WAVE_FAIL = 4;
    public static final int MSG_TRAIN_FAIL = 5;
}
