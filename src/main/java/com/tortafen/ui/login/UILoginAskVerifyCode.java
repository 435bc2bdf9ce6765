package com.tortafen.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Session;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.FacebookLoginHelper;

/**
 * Screen where the user types a phone number to request a verification code, or signs in with
 * Facebook instead. A code request comes from menu item 2048 or from the button handler, and both
 * go through requestVerifyCode. That method accepts only a 10-character number, then stores it in
 * the inherited phoneNumber field and calls askVerifyCode. The Facebook path uses a
 * FacebookLoginHelper built in onCreate, and the login activity's result reaches the active
 * Facebook Session through onActivityResult.
 */
public class UILoginAskVerifyCode extends BaseLoginActivity {

    // Fields
    protected EditText phoneNumberInput;
    private final int phoneNumberLength = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds menu item 2048, which onOptionsItemSelected maps to requestVerifyCode.
        this.showMenuItem(2048);
        this.initLoginHelper();
    }

    @Override
    public int getLayoutId() {
    	return R.layout.login_ask_verify_code;
    }

    @Override
    public void initViews()
    {
    	super.initViews();
    	
        phoneNumberInput = (EditText) this.findViewById(R.id.et_phone_number);

    }


    //----------------- for Facebook login
    private void initLoginHelper()
    {
        facebookHelper = new FacebookLoginHelper(this,
                new VerifyCodeCallback(this));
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
	public void restoreInstanceState(Bundle savedInstanceState) {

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
	    // Returns true for every item, so any selection is reported as handled, including ids this
	    // switch does not match.
	    return true;
	}
    
	public String getPhoneNumber()
    {
		// Returns the field's current text as a plain string.
		return !phoneNumberInput.equals("")
				? phoneNumberInput.getText().toString() : "";
    }

	@Override
	public void bindListeners() {

	}

	private void requestVerifyCode()
	{
		// Example: "0912345678" has 10 characters and is sent; a 9- or 11-character entry shows
		// the toast and sends nothing.
		if(this.getPhoneNumber().length() != phoneNumberLength)
		{
			Toast.makeText(this,
					this.getString(R.string.ui_error_msg_please_check_phone_number),
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			phoneNumber = this.getPhoneNumber();
			askVerifyCode(this, phoneNumber, true, 0);
		}		
	}

    public void Btn_OnAskVerifyCodeClick(View v)
    {
        this.requestVerifyCode();
    }

	public void Btn_OnUseFacebookLogin(View v)
    {
    	// If the helper already holds a saved account, login is skipped and the saved Facebook
    	// account details are shown; otherwise the Facebook login flow starts.
    	if(facebookHelper != null && AppUtils.isValidString(facebookHelper.loadSavedData().getAccount()))
    	{
    		startActivity(new Intent(UILoginAskVerifyCode.this, UILoginFBAccountInfo.class));
    	}
    	else
    	{
    		facebookHelper.login();
    	}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	    super.onActivityResult(requestCode, resultCode, data);

	    // Forwards the result to the Facebook SDK session so that a login started by
	    // facebookHelper.login can complete.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);

    }
	
	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}
}
