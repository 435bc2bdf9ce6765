/*
 * Shows account details for a phone-number account, with fields for password change, name, sex,
 * birthday and email. Tapping the sex or birthday field goes through a listener class to dialogs
 * that onCreateDialog builds: id 0 is a date picker and id 1 is a two-item gender choice. The
 * associate button only shows a placeholder toast.
 */
package com.tortafen.ui.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.hami.std.R;

public class UILoginPhoneNumberAccountInfo extends BaseLoginActivity {
	private TextView accountLabel;
	private EditText changePasswordField;
	private EditText nameField;
    EditText sexField;
    EditText birthdayField;
    private EditText emailField;

    /**
     * Built at field initialization with this activity, and shared by every date picker that
     * onCreateDialog returns.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener  = new PhoneAccountDateSetListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.login_by_fb_phone_number;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		accountLabel = (TextView) findViewById(R.id.tv_account);
		
		String phoneNumber = "test";
        accountLabel.setText(phoneNumber);

        changePasswordField = (EditText) findViewById(R.id.edit_change_password);
        nameField = (EditText) findViewById(R.id.edit_name);

        sexField = (EditText) findViewById(R.id.edit_sex);
        sexField.setOnClickListener(new SexClickListener(this));
        
        birthdayField = (EditText) findViewById(R.id.edit_birthday);
        birthdayField.setOnClickListener(new BirthdayClickListener(this));
        
        emailField = (EditText)findViewById(R.id.edit_email);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		// A null or empty bundle leaves the inherited phoneNumber untouched. Any exception while
		// reading it is swallowed.
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			try {
				phoneNumber = savedInstanceState.getString("phoneNumber");
			} catch (Exception e) {}
		}
	}
	
	@Override
	public void bindListeners() {
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Any id other than 0 or 1 returns null.
		switch (id) {
		case 0: // 西元年
			// DatePickerDialog months are zero-based, so month 1 opens on 1 February 2014.
			dialog = new DatePickerDialog(this, dateSetListener, 2014, 1, 1);
			break;
			
		case 1:
			dialog = createGenderDialog();
			break;
		}

		return dialog;
	}

	private AlertDialog createGenderDialog() {
		final CharSequence[] items = { "男", "女" };
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Index 0, the first item, is preselected. GenderSelectListener receives the items array
		// so it can read the label that was chosen.
		builder.setSingleChoiceItems(items, 0, new GenderSelectListener(this, items));
		builder.setPositiveButton("OK", new GenderConfirmListener(this));
		return builder.create();
	}

	public void Btn_OnAssociateClick(View v) {
		Toast.makeText(this, "Coming soon!", Toast.LENGTH_SHORT).show();
	}
	
 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		super.onConfigurationChanged(newConfig);
 	}
}
