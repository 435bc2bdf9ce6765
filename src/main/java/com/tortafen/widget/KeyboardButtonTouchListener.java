/*
 * A touch listener for keyboard keys that always returns false, so the touch is not consumed and
 * clicks still fire.
 */
package com.tortafen.widget;

import android.view.MotionEvent;
import android.view.View;

class KeyboardButtonTouchListener implements View.OnTouchListener {
	final QuickPinKeyboard keyboard;
	
	KeyboardButtonTouchListener(QuickPinKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
