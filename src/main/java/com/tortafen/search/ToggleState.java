/*
 * Tracks an on/off state as codes 303 and 304, a label, and the time startTimer was last called;
 * startTime stays -1 until then.
 */
package com.tortafen.search;

/**
 * Holds a toggle state and a start time.
 *
 */
public class ToggleState {
    long startTime = -1;
    public int state;
    public String label;

    public void startTimer() {
        startTime = now();
    }

    public void setState(boolean on) {
        state = on ? 303 : 304;
    }

    long now() {
        return System.currentTimeMillis();
    }

    public boolean isInactive() {
        return state == 304;
    }
}
