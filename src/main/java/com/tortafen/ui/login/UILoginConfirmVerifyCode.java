/*
 * Screen where the user enters the 4-character code sent to their phone. After checking it, the
 * screen moves either to new-account registration or to password reset, depending on entryType.
 * Submitting from Btn_OnNextClick or menu item 4096 checks the length and runs a VerifyCodeTask
 * with the inherited phoneNumber. navigateByEntryType then opens the next screen and passes the
 * number as the "phoneNumber" extra. Both phoneNumber and entryType are read back from the
 * saved-state bundle, and Btn_OnAskVerifyCodeAgain requests another code only when a number is
 * known.
 */
package com.tortafen.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;

public class UILoginConfirmVerifyCode extends BaseLoginActivity {
    // Fields
    private EditText captchaInput;
    private Button nextButton;
    private Button resendButton;

    private final int captchaLength = 4;

    // 0 leads to registering a new account, anything else to resetting the password
    private int entryType;

    /**
     * Package-visible, and reset to 0 each time a submission passes the length check.
     */
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setupActionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_confirm_verify_code;
    }

    @Override
    public void initViews() {
        super.initViews();

        captchaInput = (EditText) this
                .findViewById(R.id.edittext_captcha);

        nextButton = (Button) this.findViewById(R.id.btn_next_confirm);
        resendButton = (Button) this.findViewById(R.id.button_resend);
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
        // A missing or empty bundle leaves phoneNumber and entryType unchanged.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            return;
        }

        // Set to 0 before reading, so the registration path is the default; Bundle.getInt also
        // returns 0 for a missing key.
        entryType = 0;

        // An exception during either read is ignored. If the number read succeeds but the type
        // read fails, entryType stays 0.
        try {
            phoneNumber = savedInstanceState.getString("phoneNumber");
            entryType = savedInstanceState.getInt("entryType");
        }
        catch (Exception ex)
        {
        }

    }

    private void setupActionBar() {

        // Only the value 1 gets the login title and the verify label. Every other value gets the
        // registration title, and the button keeps its layout text.
        if(entryType == 1)
        {
            this.getActionBar().setTitle(R.string.ui_login_btn_login);
            nextButton.setText(R.string.ui_login_btn_verify);
        }
        else {
            this.getActionBar()
                    .setTitle(R.string.ui_name_login_regist_new_member);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case 4096:
                this.submitCaptcha();
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void bindListeners() {

    }

    public void verifyCaptcha(String number, String captcha) {
        new VerifyCodeTask(this, number,
                captcha).execute(number, captcha);
    }

    public void Btn_OnNextClick(View v) {
        this.submitCaptcha();
    }

    final void navigateByEntryType() {
        // Example: entryType 0 opens registration; 1, or any other non-zero value, opens password
        // reset.
        if (entryType == 0) {
            openRegisterNewAccount();
        } else {
            openResetPassword();
        }
    }

    private void openRegisterNewAccount() {
        Intent intent = new Intent(
                UILoginConfirmVerifyCode.this,
                UILoginRegisterNewAccount.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
    }

    private void openResetPassword() {
        Intent intent = new Intent(
                UILoginConfirmVerifyCode.this,
                UILoginResetPassword.class);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
    }

    private void submitCaptcha() {
        // Example: "12" shows the input hint; "1234" resets retryCount and starts verification.
        if (captchaInput.length() != captchaLength) {
            Toast.makeText(
                    this,
                    this.getString(R.string.ui_login_tv_input_hint),
                    Toast.LENGTH_SHORT).show();
        } else {
            retryCount = 0;
            this.verifyCaptcha(phoneNumber, captchaInput.getText().toString());
        }
    }

    public void Btn_OnAskVerifyCodeAgain(View v) {
        // Without a known number, no request is made.
        if (phoneNumber != null) {
            askVerifyCode(this, phoneNumber, false, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
    }
}
