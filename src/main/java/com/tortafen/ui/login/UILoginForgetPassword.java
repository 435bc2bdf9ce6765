/*
 * Screen where a user who forgot the password types a phone number to request a reset. The button
 * handler calls requestVerifyCode, which requires exactly 10 characters and stores the number in
 * the inherited phoneNumber field. Only when the network check returns true does it run a
 * ForgetPasswordTask, with this activity as both the owner and the context.
 */
package com.tortafen.ui.login;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;

public class UILoginForgetPassword extends BaseLoginActivity {

    // Fields
    protected EditText phoneNumberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_forget_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        phoneNumberInput = (EditText) this
                .findViewById(R.id.et_phone_number);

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

    public String getPhoneNumber() {
        // Returns the field's current text as a plain string.
        return !phoneNumberInput.equals("") ? phoneNumberInput.getText()
                .toString() : "";
    }

    @Override
    public void bindListeners() {

    }

    private void requestVerifyCode() {
        // Example: a 10-character number passes; any shorter or longer entry shows the
        // check-phone-number toast.
        if (this.getPhoneNumber().length() != 10) {
            Toast.makeText(
                    this,
                    this.getString(R.string.ui_error_msg_please_check_phone_number),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Stored before the network check, so the field holds the number even when no request
            // is sent.
            phoneNumber = this.getPhoneNumber();
            if (AppUtils.checkNetworkOrShowDialog(this)) {
                sendResetRequest(this);
            }
        }
    }

    public void sendResetRequest( Context ctx ){
        // The task receives both this activity and the context passed in.
        new ForgetPasswordTask(this, ctx).execute();
    }

    public void Btn_OnAskVerifyCodeClick(View v) {
        this.requestVerifyCode();
    }

    @Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}
}
