/*
 * Screen where the user types a phone number to start phone verification. A request comes from the
 * button handler or from menu item 2048 and goes through requestVerifyCode, which requires exactly
 * 10 characters. It then saves the number to user preferences. Only when the network check
 * succeeds does it copy the number into the inherited phoneNumber field and call
 * startPhoneVerification.
 */
package com.tortafen.ui.login;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.UserInfoPrefs;

public class UILoginAskVerifyCodeV2 extends BaseLoginActivity
{
    // Fields
    protected EditText phoneNumberInput;
    private final int phoneNumberLength = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.login_ask_verify_code_v2;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        phoneNumberInput = (EditText) this.findViewById(R.id.et_phone_number);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState)
    {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);
        switch (item.getItemId())
        {
            case 2048:
                this.requestVerifyCode();
                break;

            default:
                break;
        }

        // Reports every menu selection as handled, whatever its id.
        return true;
    }

    public String getPhoneNumber()
    {
        // Returns the field's current text as a plain string.
        return !phoneNumberInput.equals("") ? phoneNumberInput.getText().toString() : "";
    }

    @Override
    public void bindListeners()
    {
    }

    private void requestVerifyCode()
    {
        // Example: "0912345678" (10 characters) continues; any other length shows the
        // check-phone-number toast.
        if (this.getPhoneNumber().length() != phoneNumberLength)
        {
            Toast.makeText(this,
                    this.getString(R.string.ui_error_msg_please_check_phone_number),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The number is written to preferences before the network check, so it is kept even
            // when verification does not start.
            UserInfoPrefs.setUserPhone(this, phoneNumberInput.getText().toString());

            // Verification starts only when this check returns true.
            if (AppUtils.checkNetworkOrShowDialog(this))
            {
                phoneNumber = this.getPhoneNumber();
                startPhoneVerification();
            }
        }
    }

    public void Btn_OnAskVerifyCodeClick(View v)
    {
        this.requestVerifyCode();
    }

    @Override
    public void onConfigurationChanged(Configuration conf)
    {
        super.onConfigurationChanged(conf);
    }
}
