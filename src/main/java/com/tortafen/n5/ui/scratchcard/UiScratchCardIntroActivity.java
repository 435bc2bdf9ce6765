/*
 * Entry screen of the scratch card flow. On creation, if a registration already exists, it
 * switches to the renew title and shows a renew hint dialog. The action bar item 8388608 calls
 * proceed. That opens the renew screen when a registration exists and the input screen otherwise.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tortafen.hami.std.R;
import com.tortafen.n5.license.LicenseChecker2;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.Dialogs;

public class UiScratchCardIntroActivity extends BaseActivity {	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the same id is handled in onOptionsItemSelected
		setActionBarMode(8388608);
		
		checkRenewRequired();
	}
	
	boolean isRenewRequired() {
		final boolean hasNoDeadline = LicenseChecker2.hasNoRegistration(this);
		
		// Renewal is needed exactly when hasNoRegistration returns false, that is, when a
		// registration is already stored.
		final boolean isRenewNeeded = !hasNoDeadline;
		
		return isRenewNeeded;
	}
	
	private void checkRenewRequired() {
		if (isRenewRequired()){
			setTitle(R.string.scratch_card_renew_title);
			
			showRenewDialog();
		}
	}
	
	private void showRenewDialog() {
		// "Later" only closes the dialog; "confirm" also finishes this activity.
		final DialogInterface.OnClickListener laterIntro = new IntroDismissClickListener(this);
		final DialogInterface.OnClickListener confirmIntro = new IntroExitClickListener(this);
		
		Dialogs.buildRenewHintDialog(this, laterIntro, confirmIntro).show();
	}
	
	@Override public void setListeners() {}
	@Override protected void restoreState(Bundle savedInstanceState) {}
	@Override public int getLayoutId() { return R.layout.ui_scratch_card_intro; }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch(item.getItemId()) {
		case 8388608:
			proceed();
			break;
		}
		
		return true;
	}
	
	public void proceed() {
		// The same check as in onCreate runs again here, so a registration saved meanwhile changes
		// which screen opens.
		final boolean isRenewNeeded = isRenewRequired();
		
		Intent i = null;
		if (isRenewNeeded)
			i = new Intent(this, UiScratchCardRenewActivity.class);
		else
			i = new Intent(this, UiScratchCardInputActivity.class);
		
		startActivity(i);
	}
}
