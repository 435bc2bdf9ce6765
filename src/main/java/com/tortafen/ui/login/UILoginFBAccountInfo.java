/*
 * Shows the Facebook account details saved by FacebookLoginHelper and lets the user edit the name
 * and the birthday. initViews finds the fields, attaches the birthday click listener and builds
 * the helper. populateFields, called from onCreate, depends on all of these and copies the saved
 * values into the fields. The birthday picker is dialog id 0 and reports through a
 * DateSetListener. The associate and image buttons only show a placeholder toast, and the logout
 * button hands off to the helper.
 */
package com.tortafen.ui.login;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.utility.FacebookLoginHelper;

public class UILoginFBAccountInfo extends BaseLoginActivity
{

    // Fields
    private TextView accountText;

    private EditText nameInput;
    /**
     * Package-visible, so the birthday click and date listener classes can reach this field.
     */
    EditText birthdayInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        populateFields();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.login_by_fb_account;
    }

    @Override
    public void initViews()
    {
        super.initViews();

        accountText = (TextView) this.findViewById(R.id.tv_account);

        nameInput = (EditText) this.findViewById(R.id.edit_name);

        birthdayInput = (EditText) this
                .findViewById(R.id.edit_birthday);

        birthdayInput.setOnClickListener(new BirthdayClickListener(this));

        facebookHelper = new FacebookLoginHelper(this,
                new AccountHelperCallback(this));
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
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            return;
        }

        try {
            phoneNumber = savedInstanceState.getString("phoneNumber");
        }
        catch (Exception ex)
        {
        }
    }

	private void populateFields()
    {
		// Each value is copied only when it is non-null, so a missing name, account or birthday
		// leaves that field's layout text. loadSavedData is called again for every check and for
		// every read.
		if( facebookHelper != null && facebookHelper.loadSavedData().getName() != null )
		{
			nameInput.setText( facebookHelper.loadSavedData().getName() );
		}
		
		if( facebookHelper != null && facebookHelper.loadSavedData().getAccount() != null )
		{
			accountText.setText(facebookHelper.loadSavedData().getAccount());
		}
		
		if( facebookHelper != null && facebookHelper.loadSavedData().getBirthday() != null )
		{
			birthdayInput.setText(facebookHelper.loadSavedData().getBirthday());
		}

	}

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // The picker opens on 2014, month index 1, day 1. DatePickerDialog counts months
                // from 0, so index 1 is February.
                return new DatePickerDialog(this,
                        birthdayListener, 2014, 1, 1);
        }

        // Any id other than 0 produces no dialog.
        return null;
    }

    /**
     * Assigned during construction, before onCreate, so it is ready by the time dialog 0 is built.
     */
    private DatePickerDialog.OnDateSetListener birthdayListener = new DateSetListener(
            this);


    @Override
    public void bindListeners() {

    }

    public void Btn_OnAssociateClick(View v)
    {
    	Toast.makeText(UILoginFBAccountInfo.this, "Coming soon!", Toast.LENGTH_SHORT).show();
	}

	public void Btn_OnImageClick(View v)
    {
    	Toast.makeText(UILoginFBAccountInfo.this, "Coming soon!", Toast.LENGTH_SHORT).show();
	}

	public void Btn_OnFBlogout(View v)
	{
		// Relies on initViews having created facebookHelper.
		facebookHelper.logout();
	}

	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}
}
