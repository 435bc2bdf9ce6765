/*
 * Shows the no-permission dialog as soon as the activity is created, without setting any layout of
 * its own.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tortafen.utility.Dialogs;

public class UIRegister extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showRegisterDialog();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void showRegisterDialog() {
		Dialogs.buildNoPermissionDialog(this).show();
	}
	
}
