/*
 * Registration form screen for a phone number already held in the inherited phoneNumber field.
 * initViews looks up every input and row and loads the sex labels, and bindListeners fills the sex
 * spinner and attaches click listeners that are handed this activity. The send button, menu item
 * 8192 and Btn_OnRegisterNewClick all lead to validateAndRegister, which checks fields in a fixed
 * order and stops at the first failure. It then calls registerAccount, which gathers the field
 * values, Base64-encodes the password and starts a RegisterAccountTask. showBirthdayPicker opens a
 * date dialog whose result goes to dateSetListener.
 */
package com.tortafen.ui.login;

import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.TextFormatUtil;

import java.util.Calendar;

public class UILoginRegisterNewAccount extends BaseLoginActivity {

    EditText usernameField;
    EditText passwordField;
    EditText confirmPasswordField;
    private TextView phoneNumberText;
    TextView birthdayText;
    Spinner sexSpinner;
    EditText emailField;
    private Button sendButton;
    private LinearLayout confirmPasswordRow;
    private LinearLayout passwordRow;
    private LinearLayout usernameRow;
    private LinearLayout birthdayRow;
    private LinearLayout sexRow;
    private LinearLayout emailRow;

    private String maleLabel;
    private String femaleLabel;
    private String otherLabel;
    
    private String maleLabelEnglish;
    private String femaleLabelEnglish;
    private String otherLabelEnglish;
    
    private final int typeZeroCode = 0;
    private final int typeOneCode = 1;

    private final String typeOneText = "1";
    private final String typeTwoText = "2";
    
    /**
     * Built when the activity is constructed and handed this activity, so every birthday dialog
     * reports to the same listener.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Needs phoneNumberText to be set already, so the views must be looked up during
        // super.onCreate; otherwise setText throws a NullPointerException.
        showPhoneNumber();
    }

	@Override
	public int getLayoutId() {
		return R.layout.login_register_new_account;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		sendButton = (Button)findViewById(R.id.button_send);
        phoneNumberText = (TextView) findViewById(R.id.textview_phonenum);
        usernameField = (EditText) findViewById(R.id.edittext_username);
        passwordField = (EditText) findViewById(R.id.edittext_password);
        confirmPasswordField = (EditText) findViewById(R.id.editText_confirm_password);
        birthdayText =    (TextView) findViewById(R.id.textview_birthday);
        sexSpinner = (Spinner) findViewById(R.id.Spinner_sex);
        emailField = (EditText) findViewById(R.id.edittext_email);
        
        passwordRow = (LinearLayout) findViewById(R.id.linearlayout_password);
        confirmPasswordRow = (LinearLayout) findViewById(R.id.linearlayout_confirm_password);
        usernameRow = (LinearLayout) findViewById(R.id.linearlayout_username);
        birthdayRow = (LinearLayout) findViewById(R.id.linearlayout_birthday);
        sexRow = (LinearLayout) findViewById(R.id.linearlayout_sex);
        emailRow = (LinearLayout) findViewById(R.id.linearlayout_email);
        
        maleLabel = getString(R.string.sex_male);
        femaleLabel = getString(R.string.sex_female);
        otherLabel = getString(R.string.sex_other);
        
        maleLabelEnglish = getString(R.string.sex_male_eng);
        femaleLabelEnglish = getString(R.string.sex_female_eng);
        otherLabelEnglish = getString(R.string.sex_other_eng);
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
		// The bundle must not be null. An empty bundle leaves phoneNumber unchanged, and a bundle
		// without the key sets it to "".
		if (!savedInstanceState.isEmpty()) {
			try {
				phoneNumber = savedInstanceState.getString("phoneNumber", "");
			} catch (Exception e) {
				Log.e(UILoginRegisterNewAccount.class.getSimpleName(), "Get PhoneNumber Fail");
			}
		}
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		// Only item 8192 is handled here, yet the method returns true for every item.
		switch (item.getItemId()) {
		case 8192:
			submitRegistration();
			break;
		}
		return true;
	}
	
    private void showPhoneNumber() {
    	phoneNumberText.setText(phoneNumber);
    }


    /**
     * Checks run in order: phone text, password, confirmation and username for emptiness, then
     * password format, then equality. Each failure returns early, and all but the phone check move
     * focus. For example, "abc1" against "abc2" passes every empty check, and if the format
     * passes, the mismatch alert is shown.
     */
    final void validateAndRegister() {
		boolean isPhoneNumberEmpty = AppUtils.isEmptyWithWarning(this,
				phoneNumberText.getText().toString(),
				R.string.warning_empty_data);
		if (!isPhoneNumberEmpty) {

			boolean isPasswordEmpty = AppUtils.isEmptyWithWarning(this,
					passwordField, R.string.warning_empty_data);
			if (isPasswordEmpty) {
				passwordField.requestFocus();
				return;
			}

			boolean isConfirmPasswordEmpty = AppUtils.isEmptyWithWarning(this,
					confirmPasswordField, R.string.warning_empty_data);
			if (isConfirmPasswordEmpty) {
				confirmPasswordField.requestFocus();
				return;
			}

			boolean isUserNameEmpty = AppUtils.isEmptyWithWarning(this,
					usernameField, R.string.warning_empty_data);
			if (isUserNameEmpty) {
				usernameField.requestFocus();
				return;
			}

			if (!isPasswordValid()) {// format
				passwordField.requestFocus();
				return;
			}
			if (!isPasswordMatching()) {
				AppUtils.showAlert(this, getString(R.string.warning_password_confirm));
				usernameField.requestFocus();
				return;
			}
			
			String userEmail = emailField.getText().toString();
			// An empty email is optional and registers at once with no toast. A non-empty email
			// must pass the format check, and only then is the toast shown after registering.
			if (userEmail.equals("")) {
				registerAccount(UILoginRegisterNewAccount.this.typeTwoText);
			} else if (!isEmailValid()) {// format
				AppUtils.showAlert(this, getString(R.string.warning_email_format));
				return;
			} else {
				registerAccount(UILoginRegisterNewAccount.this.typeTwoText);
				AppUtils.showToast(this, getString(R.string.register_send));
			}
		}
	}
    
    private boolean isPasswordValid() {
		boolean isValid = AppUtils.isValidPassword(this, passwordField);
		return isValid;
	}
    
    private boolean isPasswordMatching() {
		String password = passwordField.getText().toString();
		String repeatPassword = confirmPasswordField.getText().toString();
		// The comparison is exact and case-sensitive. Two empty strings would match, but the empty
		// checks above have already returned before this point.
		boolean isEqual = password.equals(repeatPassword);
		return isEqual;
	}    

    private boolean isEmailValid() {
		boolean isValid = AppUtils.isValidEmail(this, emailField);
		return isValid;
	}

	@Override
	public void bindListeners() {
		// The three spinner items are fixed here in this order, and registerAccount sends the
		// selected item's text as the sex value.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_sex,
				new String[] {"男","女","其他"});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sexSpinner.setAdapter(adapter);
        
        
		// Each listener gets this activity, which lets it reach the activity's fields and methods.
		sendButton.setOnClickListener(new SendClickListener(this));
		birthdayText.setOnClickListener(new RegisterBirthdayClickListener(this));
		
		passwordRow.setOnClickListener(new PasswordRowClickListener(this));
		confirmPasswordRow.setOnClickListener(new ConfirmPasswordRowClickListener(this));
		usernameRow.setOnClickListener(new UsernameRowClickListener(this));
		birthdayRow.setOnClickListener(new BirthdayRowClickListener(this));
		sexRow.setOnClickListener(new SexRowClickListener(this));
		emailRow.setOnClickListener(new EmailRowClickListener(this));
	}

    public void registerAccount(String type) {

        String userName = usernameField.getText().toString();
        // This local copy shadows the inherited field and is the value sent, not the text shown in
        // phoneNumberText.
        String phoneNumber = this.phoneNumber;
        String birthday = birthdayText.getText().toString();
        String pw = passwordField.getText().toString();
        // Base64.DEFAULT wraps lines and adds a trailing newline, so "abc" becomes "YWJj\n".
        // getBytes uses the platform default charset.
        String pwdEncrypted = Base64.encodeToString(pw.getBytes(), Base64.DEFAULT);
        // Not null once bindListeners has set the three-item adapter, because a spinner with items
        // has a selection.
        String sex = sexSpinner.getSelectedItem().toString();
        String email = emailField.getText().toString();
        String deviceUid = ApiHelper.getDeviceUid(UILoginRegisterNewAccount.this);
        
        new RegisterAccountTask(this, type, userName, phoneNumber, pwdEncrypted, birthday, sex, email,deviceUid).execute();
    }
    
    final void showBirthdayPicker() {
		int[] date;

		String birthday = birthdayText.getText().toString();
		boolean isBirthdayEmpty = birthday.isEmpty();
		// With no birthday yet, the dialog starts at today. Calendar.MONTH is zero-based, as
		// DatePickerDialog expects, so March gives 2.
		if (isBirthdayEmpty) {
			Calendar c = Calendar.getInstance();
			date = new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DATE) };
		} else {
			// The parsed array must hold year, zero-based month and day at indexes 0 to 2 for the
			// constructor below.
			date = TextFormatUtil.parseChineseDate(birthday);
		}
		
		new DatePickerDialog(this, dateSetListener, date[0], date[1], date[2]).show();
	}

	private void submitRegistration() {
		validateAndRegister();
	}
	
	public void Btn_OnRegisterNewClick(View v) {
		submitRegistration();
    }

 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		super.onConfigurationChanged(newConfig);
 	}
}
