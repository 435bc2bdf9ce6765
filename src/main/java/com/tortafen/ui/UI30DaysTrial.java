/*
 * Shows the trial entry layout and wires its two buttons: register passes the activity to
 * TrialRegisterClickListener, and leave uses TrialLeaveClickListener.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tortafen.hami.std.R;

/**
 * Entry screen of an install that has no licence and no stored serial. It tells the user to
 * register: register opens the serial entry, leave ends the app.
 */
public class UI30DaysTrial extends Activity {
	Button registerButton;
	Button leaveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_30days_trial);

		// These lookups must come after setContentView, because findViewById only searches the
		// layout already set. The casts assume both ids are buttons in that layout.
		registerButton = (Button) findViewById(R.id.btn_trial_register);
		leaveButton = (Button) findViewById(R.id.btn_trial_leave);

		registerButton.setOnClickListener(new TrialRegisterClickListener(this));
		leaveButton.setOnClickListener(new TrialLeaveClickListener());
	}
}
