/*
 * Checks the new password against the app's password rule and against the confirm field, then
 * gives the phone number, code and Base64 text to ResetPasswordTask to send. Nothing is sent while
 * either check fails. phoneNumber comes from BaseLoginActivity. captcha is refilled from the saved
 * state.
 */
package com.tortafen.ui.login;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;

/**
 * Sets a new password for the member of the verified phone number (extras phoneNumber and
 * captcha, the code sent to it). The password is stored Base64 encoded, as registration does.
 */
public class UILoginResetPassword extends BaseLoginActivity {

	EditText passwordField;
	EditText confirmPasswordField;
	String captcha;

	@Override
	public int getLayoutId() {
		return R.layout.login_reset_password;
	}

	@Override
	public void initViews() {
		super.initViews();
		passwordField = (EditText) findViewById(R.id.edittext_password);
		confirmPasswordField = (EditText) findViewById(R.id.editText_confirm_password);
		setTitle(R.string.reset_password_title);
	}

	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		phoneNumber = savedInstanceState.getString("phoneNumber");
		// With no saved code, captcha takes the given default instead of null.
		captcha = savedInstanceState.getString("captcha", "");
	}

	public void Btn_OnResetClick(View v) {
		// A false result ends the tap here, and nothing is sent.
		if (!AppUtils.isValidPassword(this, passwordField))
			return;
		String password = passwordField.getText().toString();
		// The two fields must match exactly, spaces and case included.
		if (!password.equals(confirmPasswordField.getText().toString())) {
			AppUtils.showAlert(this, getString(R.string.warning_password_confirm));
			return;
		}
		// Base64.DEFAULT wraps the output into lines ending in a newline, so the sent string
		// carries that break.
		String pwdEncrypted = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
		new ResetPasswordTask(this, phoneNumber, captcha, pwdEncrypted).execute();
	}
}
