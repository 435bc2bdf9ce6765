/*
 * Callback run once after each key tap.
 */
package com.tortafen.widget;

/**
 * Told after each key of the KeyboardWidget has changed the text.
 */
public interface KeyboardPressedListener {
	void onKeyPressed();
}
