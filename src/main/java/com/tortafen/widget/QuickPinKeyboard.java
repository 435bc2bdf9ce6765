/*
 * An on-screen keyboard made of two key layouts inside a container, one for quick-pin and one for
 * English. The constructor finds both and attaches a click listener and a touch listener to every
 * Button two levels down (layout, then row, then key). Clicks come back through tagToString,
 * isDelKey, isSwitchKey and toggleLayouts, and reach the caller through KeyPressedListener. The
 * static helpers send a delete key event to an EditText or insert text at its cursor.
 */
package com.tortafen.widget;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tortafen.hami.std.R;

public class QuickPinKeyboard {
	
	Context context;
	KeyPressedListener listener;
	
	AbsoluteLayout container;
	LinearLayout quickPinLayout;
	LinearLayout englishLayout;
	
	Button tipsButton;
	
	
	public QuickPinKeyboard (Context context, AbsoluteLayout container, KeyPressedListener listener){
		Log.i("QuickPinKeyboard", "QuickPinKeyboard init");
		this.context = context;
		this.container = container;
		// The container must hold both layout ids, because bindKeys calls methods on each layout
		// right away.
		quickPinLayout = (LinearLayout) this.container.findViewById(R.id.keyboard_layout_quickpin);
		englishLayout = (LinearLayout) this.container.findViewById(R.id.keyboard_layout_english);
		tipsButton = (Button) this.container.findViewById(R.id.tips);
		this.listener = listener;
		init();
	}
	
	void init() {
		bindKeyLayouts();
	}
	
	public void show() {
		if (container != null)
			container.setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		if (container != null)
			container.setVisibility(View.GONE);
	}
	
	void bindKeyLayouts() {
		bindKeys(quickPinLayout);
		bindKeys(englishLayout);
	}
	
	void bindKeys(ViewGroup layout) {
		// Every direct child of a layout is cast to a ViewGroup row, and within a row only Button
		// children get listeners.
		final int ROWS = layout.getChildCount();
		for (int row = 0; row < ROWS; row++) {
			ViewGroup keyRow = (ViewGroup) layout.getChildAt(row);
			final int COLS = keyRow.getChildCount();
			
			for (int col = 0; col < COLS; col++) {
				View child = keyRow.getChildAt(col);
				if (child instanceof Button) {
					Button keyButton = (Button) child;
					keyButton.setOnClickListener(new KeyboardButtonClickListener(this, keyButton));
					keyButton.setOnTouchListener(new KeyboardButtonTouchListener(this));
				}
				
			}
		}
	}
	
	
	
	String tagToString(Object tag) {
		if (tag instanceof String)
			return (String) tag;
		else
			return null;
	}
	
	boolean isDelKey(String keyId) {
		return keyId.equals("del");
	}
	
	boolean isSwitchKey(String keyId) {
		return keyId.equals("switch");
	}
	
	void toggleLayouts() {
		int qpVisibility = View.GONE;
		int enVisibility = View.GONE;
		
		// Shows exactly one layout. If English is not visible, it is shown and quick-pin is
		// hidden; otherwise the reverse happens.
		if (englishLayout.getVisibility() != View.VISIBLE) {
			enVisibility = View.VISIBLE;
		} else {
			qpVisibility = View.VISIBLE;
		}
		
		englishLayout.setVisibility(enVisibility);
		quickPinLayout.setVisibility(qpVisibility);
	}

	public static void sendDelete(EditText target) {
		// Dispatches only an ACTION_DOWN event, with no matching ACTION_UP.
		KeyEvent delkeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL); 
		target.dispatchKeyEvent(delkeyEvent);
	}

	/**
	 * Unlike show and hide, this expects the container to be non-null.
	 */
	public boolean isShown() {
		return (container.getVisibility() == View.VISIBLE);
	}
	
	public static void insertText(EditText target, CharSequence text){
		// Inserts at the selection start, so any selected text stays in place and the new text
		// goes before it.
		int location = target.getSelectionStart();
		target.getEditableText().insert(location, text);
	}
	
}
