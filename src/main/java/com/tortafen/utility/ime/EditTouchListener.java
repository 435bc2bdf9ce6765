/*
 * Touch handler that IMEHelper attaches to its EditText. On each press or release, it reports
 * touches on the clear icon to the owner's callback. It then shows whichever keyboard the owner's
 * current IME type selects. It returns false so the EditText still handles the touch itself.
 */
package com.tortafen.utility.ime;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tortafen.widget.KEditText;

class EditTouchListener implements View.OnTouchListener {
	
	final IMEHelper owner;
	final EditText editText;
	
	EditTouchListener(IMEHelper owner, EditText edit){
		this.owner = owner;
		this.editText = edit;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		// Both DOWN and UP pass, so a single tap runs the body twice. MOVE and other actions are
		// ignored.
		boolean isTouchActionEvent = 
				event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP;
        if (isTouchActionEvent) {
        	
        	// The callback is optional, so it is checked for null before use.
        	if(KEditText.isClearIconTouched(editText,event) && owner.callback!= null){
        		owner.callback.onEditTouched();
        	}
    			        	
        	if (owner.isCustomPanelIme()) {
        		owner.hideSystemKeyboard();
        		owner.keyboardPanel.show();
        	} else {
        		owner.keyboardPanel.hide();
        	}
        }       
        return false;
	}

}
