package com.prilaren.utility;

/**
 * Message codes posted to the Handler given to CNPRecog.SetParam.
 */
public class CNPMessage {
    /** The recognition has completed successfully */
    public static final int MSG_RECOGNITION_OK = 1;

    /** The recognition has stopped by external event */
    public static final int MSG_RECOGNITION_ABORT = 2;

    /** The recording timeout */
    public static final int MSG_RECOGNITION_TIMEOUT = 3;

    /** Failed to open local wave file */
    public static final int MSG_RECOGNITION_OPEN_WAVE_FAIL = 4;

    /**
     * recognition failed because an error occurred, could be recording error or
     * CVOC error.
     */
    public static final int MSG_RECOGNITION_FAIL = 5;

    /**
     * MSG_RECORD_START and MSG_RECORD_ING share the value 35, so a handler switching on what
     * arrives cannot tell them apart.
     */
    public static final int MSG_RECORD_START = 35;

    public static final int MSG_RECORD_END = 36;

    /** The recorder could not be initialized. */
    public static final int MSG_RECORD_FAIL = 6;

    /** Carries the current recording volume. */
    public static final int MSG_RECORD_ING = 35;

    /** The recognition timeout (connecting) */
    public static final int MSG_RECOGNITION_CONNECT_TIMEOUT = 7;

    /** The recognizer has started listening */
    public static final int MSG_RECOGNITION_START = 33;
    /**
     * Sent after CVOCRecogEnd() with the recognition return value
     */
    public static final int MSG_RECOGNITION_END = 34;

    /**
     * MSG_RECOGNIZE_ING shares the value 36 with MSG_RECORD_END, so the two cannot both be case
     * labels in one switch.
     */
    public static final int MSG_RECOGNIZE_ING = 36;
}
