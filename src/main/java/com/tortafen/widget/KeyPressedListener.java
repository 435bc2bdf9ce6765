/*
 * Callback for single key taps and the delete key.
 */
package com.tortafen.widget;

/**
 * Keys typed on the QuickPinKeyboard: a key's text, or the delete key.
 */
public interface KeyPressedListener {
	void onKeyPressed(String key);

	void onDelete();
}
