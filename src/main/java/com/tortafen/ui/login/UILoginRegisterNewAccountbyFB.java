/*
 * Registers a new account for a Facebook-linked user. The account field shows the inherited
 * phoneNumber, and the user supplies password, name, sex, birthday and email. validateAndRegister
 * checks the account, password and name, then registerAccount starts RegisterAccountByFbTask with
 * type "1". The sex and birthday fields open dialogs that onCreateDialog builds: id 0 is a date
 * picker and id 1 is a gender choice.
 */
package com.tortafen.ui.login;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;

public class UILoginRegisterNewAccountbyFB extends BaseLoginActivity{
	
	private TextView accountText;
	private EditText passwordField;
	private EditText nameField;
    EditText birthdayField;
    EditText sexField;
    private EditText emailField;

    private final int typeZeroCode = 0;
    private final int typeOneCode = 1;
    
    private final String typeOneText = "1";
    private final String typeTwoText = "2";

    private DatePickerDialog.OnDateSetListener dateSetListener = new FbDateSetListener(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.login_register_new_account_by_fb;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		accountText = (TextView) findViewById(R.id.et_account);
		// registerAccount later reads this text back as the account id, so it must be set before
		// submission.
		accountText.setText(phoneNumber);
		passwordField = (EditText) findViewById(R.id.edit_pw);
		nameField = (EditText) findViewById(R.id.edit_name);
        
        sexField = (EditText) findViewById(R.id.edit_sex);
        sexField.setOnClickListener(new FbSexClickListener(this));
        
        birthdayField = (EditText) findViewById(R.id.edit_birthday);
        birthdayField.setOnClickListener(new FbBirthdayClickListener(this));
        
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
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// The item id is read and ignored, and the method always reports the event as handled.
		item.getItemId();
		return true;
	}
	
	@Override
	public void bindListeners() {
	}
	
    public void registerAccount(String type) {
    	String id = accountText.getText().toString();
    	String sessionUID = ApiHelper.getDeviceUid(UILoginRegisterNewAccountbyFB.this);
    	String birth = birthdayField.getText().toString();
    	String sex = sexField.getText().toString();
    	String mail = emailField.getText().toString();
    	String pw = passwordField.getText().toString();
    	String name = nameField.getText().toString();
    	
    	// Account id, session UID, type, birthday, sex and email go to the constructor. Id,
    	// password, name, session UID and type are passed again as execute parameters.
    	new RegisterAccountByFbTask(this, id, sessionUID, type, birth, sex, mail).execute(id, pw, name, sessionUID, type);
    }

    private void validateAndRegister() {
		// Checks accountText, the account field, despite the variable's name. Each check here is
		// skipped when its view is null.
		boolean isNameEmpty=accountText!=null && accountText.length() < 1;
		if (isNameEmpty) {
			String no_name="please input your name";
			Toast.makeText(UILoginRegisterNewAccountbyFB.this, no_name, Toast.LENGTH_SHORT).show();
			return;
		}
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Passwords shorter than 8 characters are rejected, so a 7-character entry shows the hint
		// and pulls up the keyboard.
		boolean isPasswordEmpty=passwordField!=null && passwordField.length() < 8;
		if (isPasswordEmpty) {
			passwordField.requestFocus();
			inputManager.showSoftInput(passwordField,
					InputMethodManager.SHOW_IMPLICIT);
			String hint = getString(R.string.ui_login_hint_please_input_password);
			Toast.makeText(UILoginRegisterNewAccountbyFB.this, hint, Toast.LENGTH_SHORT).show();
			return;
		} 
		
	    if (nameField!=null && nameField.length() < 1) {
			nameField.requestFocus();
			inputManager.showSoftInput(passwordField,
					InputMethodManager.SHOW_IMPLICIT);
			String hint = getString(R.string.ui_error_msg_please_input_name);
			Toast.makeText(UILoginRegisterNewAccountbyFB.this, hint, Toast.LENGTH_SHORT).show();
			return;
		}else {
			// The type is "1" here, while the phone-number registration screen sends "2".
			registerAccount(UILoginRegisterNewAccountbyFB.this.typeOneText);
		}
	}
  
	public void Btn_OnRegisterNewClick(View v) {
		validateAndRegister();
    }
 	
 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		super.onConfigurationChanged(newConfig);
 	}

 	public void openFbAccountInfo() {
		Intent intent = new Intent(this, UILoginFBAccountInfo.class);
		final int clearAll = Intent.FLAG_ACTIVITY_CLEAR_TOP;
		intent.addFlags(clearAll);
		startActivity(intent);
	}
 	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 0: // 西元年
			// DatePickerDialog months are zero-based, so the picker opens on 1 February 2014.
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
		// The first item is preselected. FbGenderSelectListener receives the items array so it can
		// read the label that was chosen.
		builder.setSingleChoiceItems(items, 0, new FbGenderSelectListener(this, items));
		builder.setPositiveButton("OK", new FbGenderConfirmListener(this));
		return builder.create();
	}
}
