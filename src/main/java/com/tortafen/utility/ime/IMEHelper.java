/*
 * Switches one EditText between the system soft keyboard (type 0) and a QuickPinKeyboard panel
 * (type 1). It keeps the toggle button's label and the saved KeyboardSettings choice in step with
 * that type. The constructor stores the views, applies the starting type, then attaches
 * ImeButtonClickListener and EditTouchListener, which read these package-level fields directly.
 * Every type change goes through applyImeType, so the label, the saved setting and the visible
 * keyboard change together.
 */
package com.tortafen.utility.ime;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.tortafen.navi.KeyboardSettings;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.widget.QuickPinKeyboard;

public class IMEHelper {
	/**
	 * This object is replaced, not changed, on each switch.
	 */
	ImeType imeType;	
	EditText editText;		
	Button toggleButton;	
	Activity activity;
	/**
	 * Index 0 labels type 0 and index 1 labels type 1, so the array needs at least two entries.
	 */
	String[] toggleLabels;
	String logTag = "IMEHelper";
	QuickPinKeyboard keyboardPanel;		
	/**
	 * May be null; EditTouchListener checks it before calling.
	 */
	ImeCallback callback;
	/**
	 * Starts at 0 and is only stored and compared here, by exact equality in matchesLastTouch.
	 */
	long lastTouchTime;
	
	public IMEHelper(final Activity activity_,
			final Button toggleButton_,
			EditText editText_ ,
			boolean bUsingSystemIME,
			String[] imeButtonText_,
			QuickPinKeyboard imeKeyboardPanel,
			ImeCallback imeCallback_){
		
		if (DebugLog.isEnabled()) {
			Log.i(logTag, "IMEHelper init(),bUsingSystemIME:"
					+ bUsingSystemIME);
		}

		this.activity = activity_;
		this.imeType = new ImeType(this, 0);
		this.toggleButton = toggleButton_;
		this.editText = editText_;
		this.lastTouchTime = 0;
		this.keyboardPanel = imeKeyboardPanel;
		this.toggleLabels = imeButtonText_;
		// All fields are set before setTypeFromSetting runs, because applyImeType uses
		// toggleButton, toggleLabels, keyboardPanel and activity.
		this.callback = imeCallback_;
		
		// Initialize according to user preference.
		this.setTypeFromSetting(bUsingSystemIME);
		
		// Attach Event Handlers		
		bindToggleButton(this.toggleButton);
		// The listeners are attached after the first apply, so setting the starting type fires
		// neither of them.
		bindEditText(this.editText);
	}
	
	void setTypeFromSetting(boolean bUsingSystemIME){
		// true selects the system keyboard (0), and false selects the panel (1).
		if (bUsingSystemIME) {
			this.imeType = new ImeType(this, 0);			
		} else {
			this.imeType = new ImeType(this, 1);
		}
		applyImeType(this.imeType.type);
		
		if (DebugLog.isEnabled()) {
			Log.i(logTag, "IMEHelper,setToggleButtonTagFromSetting(),mIMEType:"
					+ this.imeType);
		}

	}
	
	void bindToggleButton(Button button){
		button.setOnClickListener(new ImeButtonClickListener(this));
	}
		
	void bindEditText(EditText editText){
		editText.setOnTouchListener(new EditTouchListener(this, editText));
	}
	
	public void clearText(){
		this.editText.getEditableText().clear();
	}
	
	public void toggleImeType() {
		// Any other value keeps the current type, and applyImeType then does nothing for it.
		switch (this.imeType.type) {
		case 0:
			this.imeType = new ImeType(this, 1);
			break;
		case 1:
			this.imeType = new ImeType(this, 0);
			break;
		}
		
		applyImeType(this.imeType.type);
	}
	
	/**
	 * Applies one of the two IME types (0 or 1).
	 * 
	 * @param type
	 */
	public void applyImeType(int type){
		
		switch(type){
			case 0:
				this.toggleButton.setText(this.toggleLabels[0]);
				// Type 0 saves KeyboardSettings.TYPE_2 and type 1 saves TYPE_0; changing either
				// side needs the other kept in step.
				KeyboardSettings.setKeyboardType(this.activity, KeyboardSettings.TYPE_2);
				this.showSystemKeyboard();
				// The panel is hidden after the system keyboard is asked to show, so only one
				// input method stays visible.
				this.keyboardPanel.hide();
			break;
			case 1:
				this.toggleButton.setText(this.toggleLabels[1]);
				KeyboardSettings.setKeyboardType(this.activity, KeyboardSettings.TYPE_0);
				// The system keyboard is hidden before the panel is shown, the reverse of the
				// order for type 0.
				this.hideSystemKeyboard();
				this.keyboardPanel.show();
			break;
		}
	}
	
	public boolean isCustomPanelIme(){
		return this.imeType.isCustomPanel();
	}

	// Helper methods
	public void hideSystemKeyboard(){
		if (DebugLog.isEnabled()) {
			Log.i(logTag, "IMEHelper,hideSystemSoftKeyboard()");
		}
		
		// Uses the EditText's window token, so the view must be attached for the hide to reach its
		// window.
		AppUtils.hideKeyboardDelayed(activity, editText.getWindowToken());
	}
	public void showSystemKeyboard(){
		AppUtils.showKeyboardWhenReady(activity, editText);
	}
	public void setLastTouchTime(long time){
		this.lastTouchTime = time;
	}
	public boolean matchesLastTouch(long time){
		return this.lastTouchTime == time;
	}

}
