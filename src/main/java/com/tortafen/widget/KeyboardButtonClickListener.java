/*
 * Handles clicks on each QuickPinKeyboard key by looking at the clicked button's tag. A String tag
 * of "del" calls the listener's onDelete, and "switch" flips between the two key layouts. Any
 * other key, including one with no tag or a tag that is not a String, sends the button's text when
 * tagToString accepts it.
 */
package com.tortafen.widget;

import android.view.View;
import android.widget.Button;

class KeyboardButtonClickListener implements View.OnClickListener {
	final QuickPinKeyboard keyboard;
	final Button button;
	
	KeyboardButtonClickListener(QuickPinKeyboard keyboard, Button key) {
		this.keyboard = keyboard;
		this.button  = key;
	}

	@Override
	public void onClick(View v) {
		boolean deleteKey = false;
		boolean switchKey = false;
		
		Button keyButton = (Button) v;
		Object keyTag = keyButton.getTag();
		if (keyTag != null) {
			String keyId = keyboard.tagToString(keyTag);
			
			if (keyId != null) {
				if (keyboard.isDelKey(keyId)) {
					deleteKey = true;
				}
				else if (keyboard.isSwitchKey(keyId)) {
					switchKey = true;
				}
			}
		}
		if (deleteKey) {
			keyboard.listener.onDelete();
		} else if (switchKey) {
			keyboard.toggleLayouts();
		} else {
			// Reads the button captured when the keys were bound, not v. A null result means no
			// key is reported.
			String keyText = keyboard.tagToString(this.button.getText());
			if (keyText != null)
				keyboard.listener.onKeyPressed(keyText);
		}
	}

}
