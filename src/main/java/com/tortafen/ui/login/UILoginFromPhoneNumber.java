/*
 * Screen where the user enters a 4-character code for phone-number login, with buttons that lead
 * to the account-info and forgotten-password screens. Btn_OnNextClick checks the code length and
 * runs a PhoneLoginTask with the inherited phoneNumber and the typed code. openRegisterNewAccount
 * starts registration and passes the number as the "phoneNumber" extra. phoneNumber is restored
 * from the saved-state bundle under that same key.
 */
package com.tortafen.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;

public class UILoginFromPhoneNumber extends BaseLoginActivity {

    // Fields
    private EditText captchaInput;
    private final int captchaLength = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_from_phone_number;
    }

    @Override
    public void initViews() {
        super.initViews();

        captchaInput = (EditText) this
                .findViewById(R.id.edittext_captcha);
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
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            return;
        }

        // Any exception while reading is ignored, and phoneNumber keeps its previous value.
        try {
            phoneNumber = savedInstanceState.getString("phoneNumber");
        }
        catch (Exception ex)
        {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        item.getItemId();

        // Every menu selection is reported as handled, and no id triggers an action here.
        return true;
    }

    @Override
    public void bindListeners() {

    }

    public void verifyCaptcha(String number, String captcha) {
        new PhoneLoginTask(this, number,
                captcha).execute(number, captcha);
    }

    public void Btn_OnNextClick(View v) {
        this.submitCaptcha();
    }

    /**
     * Package-visible way into registration; it carries phoneNumber as the "phoneNumber" extra.
     */
    final void openRegisterNewAccount() {
        Intent intent = new Intent(
                UILoginFromPhoneNumber.this,
                UILoginRegisterNewAccount.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
    }

    private void submitCaptcha() {
        // Example: "123" shows the input hint; "1234" is sent for verification together with
        // phoneNumber.
        if (captchaInput.length() != captchaLength) {
            Toast.makeText(
                    this,
                    this.getString(R.string.ui_login_tv_input_hint),
                    Toast.LENGTH_SHORT).show();
        } else {

            this.verifyCaptcha(phoneNumber, captchaInput.getText().toString());
        }
    }

    public void Btn_OnLoginClick(View v)
    {
    	// Opens the phone-number account-info screen with no extras.
    	Intent tintent = new Intent(UILoginFromPhoneNumber.this, UILoginPhoneNumberAccountInfo.class);
    	startActivity(tintent);
    }


    public void Btn_OnForgetPWClick(View v)
    {
    	Intent tintent = new Intent(UILoginFromPhoneNumber.this, UILoginForgetPassword.class);
    	// Forwards the current phoneNumber, which stays null when none was restored.
    	tintent.putExtra("phoneNumber", phoneNumber);
    	startActivity(tintent);
    }


	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}

}
