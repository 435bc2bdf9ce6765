/*
 * Click handler for the toggle button: it clears the text, flips the owner's IME type, then puts
 * focus back on the EditText.
 */
package com.tortafen.utility.ime;

import android.view.View;

class ImeButtonClickListener implements View.OnClickListener{
	
	final IMEHelper owner;
	
	ImeButtonClickListener(IMEHelper owner) {
		this.owner = owner;
    }
	
	public void onClick(View arg0) {
		owner.clearText();
		owner.toggleImeType();
		owner.editText.requestFocus();
	}

}
