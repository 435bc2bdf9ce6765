/*
 * Lets the user enter a voice activation code, shown beside the device IMEI from ApiHelper, and
 * checks it locally before license verification.
 */
package com.tortafen.n5.ui.voice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.jni.HashKey;
import com.tortafen.vr.VoiceStoreHelper;
import com.tortafen.ui.BaseActivity;

public class UiVoiceRegister extends BaseActivity {
	/**
	 * Required code length; isValidCode rejects any other length before the hash check.
	 */
	private final int codeLength = 10;
	EditText inputField;
	Button registerButton;
	TextView imeiView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showImei();
	}

	@Override public int getLayoutId() {
		return R.layout.vr_register;
	}

	@Override public void findViews() {
		super.findViews();
		registerButton = (Button) findViewById(R.id.register_vr);
		imeiView = (TextView) findViewById(R.id.tv_imei);
		inputField = (EditText) findViewById(R.id.editText);
	}

	@Override public void setListeners() {

	}

	@Override public void restoreState(Bundle savedInstanceState) {
	}

	public void onBtnRegister(View v) {

		// The entry is upper-cased first, so lower-case input goes through the same check. Only a
		// code that passes reaches verifyVoiceLicense.
		String vrCode = inputField.getText().toString().toUpperCase();
		if (inputField != null && isValidCode(vrCode)) {
			VoiceStoreHelper.verifyVoiceLicense((Context) this, vrCode);
		}
	}

	/**
	 * Length is checked before HashKey.CheckVRActiveCode, and each failure shows its own toast.
	 * For example, a 9-character code gets the length message and the hash check never runs.
	 */
	private boolean isValidCode(String vrCode) {
		boolean result;
		if (vrCode != null && vrCode.length() == codeLength) {
			if (!HashKey.CheckVRActiveCode(vrCode)) {
				Toast.makeText(this, R.string.please_check_input, Toast.LENGTH_LONG).show();
				result = false;
			} else {
				result = true;
			}
		} else {
			Toast.makeText(this, R.string.please_check_input_length, Toast.LENGTH_LONG).show();
			result = false;
		}
		return result;
	}

	private void showImei() {
		String deviceCode = ApiHelper.getImei(this);
		imeiView.setText(deviceCode);
	}

}
