/*
 * Screen where the user enters the 4-character code sent to their phone during password recovery.
 * Submitting from Btn_OnNextClick or menu item 4096 checks the length and runs a VerifyCaptchaTask
 * with the inherited phoneNumber and the typed code. proceedToResetPassword then opens the reset
 * screen with both values as extras. The resend button and Btn_OnAskVerifyCodeAgain ask for a new
 * code, and phoneNumber is restored from the saved-state bundle under the key "phoneNumber".
 */
package com.tortafen.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;

public class UILoginConfirmForgetPassword extends BaseLoginActivity {

    // Fields
    private EditText captchaInput;
    private Button resendButton;
    private Button nextButton;

    private final int captchaLength = 4;

    private int retryCount = 0;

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
        resendButton = (Button) this.findViewById(R.id.button_resend);

        captchaInput = (EditText) this
                .findViewById(R.id.edittext_captcha);

        nextButton = (Button) this
                .findViewById(R.id.btn_next_confirm);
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
        // A missing or empty bundle leaves phoneNumber as it was.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            return;
        }

        // Any exception thrown while reading is ignored, and phoneNumber keeps its previous value.
        try {
            phoneNumber = savedInstanceState.getString("phoneNumber");
        }
        catch (Exception ex)
        {
        }

    }

    /**
     * Requires an action bar on the window and nextButton already found by initViews. The title
     * and the button label are both set to the login and verify wording.
     */
    private void setupActionBar() {
        this.getActionBar().setTitle(R.string.ui_login_btn_login);
        nextButton.setText(R.string.ui_login_btn_verify);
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
        // Both listeners receive this activity, so their clicks act on this screen's fields.
        resendButton.setOnClickListener(new ResendClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public void requestVerifyCode(Context ctx) {
        // The task gets both this activity and the given context before running.
        new SendCaptchaTask(this, ctx).execute();
    }

    public void verifyCaptcha(String number, String captcha) {
        // The number and the code go to the task's constructor and are also passed again as its
        // execute arguments.
        new VerifyCaptchaTask(this, number, captcha).execute(number, captcha);
    }

    public void Btn_OnNextClick(View v) {
        this.submitCaptcha();

    }

    final void proceedToResetPassword() {
        this.openResetPasswordScreen();
    }

    private void openResetPasswordScreen() {
        Intent intent = new Intent(
                UILoginConfirmForgetPassword.this,
                UILoginResetPassword.class);
        // Sends the number and the code exactly as typed, for example "1234", under the extras
        // "phoneNumber" and "captcha".
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("captcha", captchaInput.getText()
                .toString());
        startActivity(intent);
    }

    final void submitCaptcha() {
        // length counts the characters in the field: "123" shows the input hint, while "1234" goes
        // on to verification.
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
        // With no number known, no new code is requested.
        if (phoneNumber != null) {
            askVerifyCode(this, phoneNumber, false, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
    }
}
