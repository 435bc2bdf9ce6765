/*
 * Builds rows of Buttons from one of two fixed key tables, tagging each with its key. A tap types
 * that key, deletes one character or types a space into the focused EditText of the hosting
 * Activity, through QuickPinKeyboard's helpers. Then it tells the listener.
 */
package com.tortafen.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * On-screen keyboard of the search screens. Its keys type into the EditText that has the focus in
 * the window; "del" deletes one character and "space" types a space.
 */
public class KeyboardWidget extends LinearLayout implements View.OnClickListener {

	/**
	 * "del" and "space" are tags read in onClick, not text that gets typed; every other entry is
	 * typed as shown.
	 */
	static final String[][] QUICK_PING_IN_KEYS = {
			{ "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P" },
			{ "A", "S", "D", "F", "G", "H", "J", "K", "L" },
			{ "Z", "X", "C", "V", "B", "N", "M", "del" },
			{ "space" } };

	/**
	 * Digits plus the address marks typed as single characters.
	 */
	static final String[][] ADDRESS_NUMBER_KEYS = {
			{ "1", "2", "3", "段" },
			{ "4", "5", "6", "巷" },
			{ "7", "8", "9", "弄" },
			{ "之", "0", "-", "號" },
			{ "del" } };

	/**
	 * Optional; when null, taps still type.
	 */
	KeyboardPressedListener listener;

	public KeyboardWidget(Context context) {
		super(context);
		init();
	}

	public KeyboardWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both constructors start with the quick pin-in keys.
	 */
	void init() {
		setOrientation(VERTICAL);
		setInputMethod(InputMethodInfo.QUICK_PING_IN_WITH_CROSSROAD);
	}

	public void setInputMethod(int inputMethod) {
		// Clears the old rows, so switching key sets replaces the keyboard instead of adding to
		// it.
		removeAllViews();
		// Any value other than ADDRESS_NUMBER_ONLY gives the quick pin-in keys.
		String[][] keys = (inputMethod == InputMethodInfo.ADDRESS_NUMBER_ONLY) ? ADDRESS_NUMBER_KEYS
				: QUICK_PING_IN_KEYS;
		for (String[] row : keys) {
			LinearLayout keyRow = new LinearLayout(getContext());
			keyRow.setOrientation(HORIZONTAL);
			for (String key : row) {
				Button button = new Button(getContext());
				button.setText(keyLabel(key));
				// The tag holds the raw key, because the label can differ from it, for example "←"
				// for del.
				button.setTag(key);
				button.setOnClickListener(this);
				// Zero width with weight 1 gives every key in a row the same width.
				keyRow.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(keyRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	String keyLabel(String key) {
		if (key.equals("del"))
			return "←";
		if (key.equals("space"))
			return "␣";
		return key;
	}

	public void setKeyboardPressedListener(KeyboardPressedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no focused EditText, the tap does nothing and the listener is not told.
		EditText target = findTarget();
		if (target == null)
			return;
		String key = (String) v.getTag();
		if (key.equals("del"))
			QuickPinKeyboard.sendDelete(target);
		else
			QuickPinKeyboard.insertText(target, key.equals("space") ? " " : key);
		// Told only after the text has changed.
		if (listener != null)
			listener.onKeyPressed();
	}

	EditText findTarget() {
		// Only an Activity context can report the current focus; any other context means no
		// target.
		if (!(getContext() instanceof Activity))
			return null;
		View focus = ((Activity) getContext()).getCurrentFocus();
		return (focus instanceof EditText) ? (EditText) focus : null;
	}
}
