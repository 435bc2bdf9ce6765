/*
 * Renew screen of the scratch card flow. The serial number comes from stored registration prefs;
 * the user types only a new active code, shown beside the selectable device code. The action bar
 * item 8388608 calls submitRenew. It checks the stored serial with the typed code and shows either
 * a success dialog backed by RenewConfirmClickListener or an error toast. Unlike the input screen,
 * no map version or expiry check is made.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.n5.license.LicenseChecker2;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.RegistrationPrefs;

public class UiScratchCardRenewActivity extends BaseActivity {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the same id is handled in onOptionsItemSelected
		setActionBarMode(8388608);
		
		loadDeviceId();
		// The title changes to the renew title only when a registration exists; otherwise the
		// default title is kept.
		updateTitle();
	}
	
	void updateTitle() {
		final boolean isRenewNeeded = isRenewRequired();
		if (isRenewNeeded)
			setTitle(R.string.scratch_card_renew_title);
	}
	
	boolean isRenewRequired() {
		final boolean hasNoDeadline = LicenseChecker2.hasNoRegistration(this);
		
		final boolean isRenewNeeded = !hasNoDeadline;
		
		return isRenewNeeded;
	}
	
	void loadDeviceId() {
		try {
		    String fullCode = LicenseChecker2.getFullCode(this);
		    deviceIdView.setText(fullCode);
		    deviceIdView.setTextIsSelectable(true);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void findViews() {
		super.findViews();
		
		// The field named serialNumberField is bound to the active code view and read by
		// getActiveCode. The serial number is not typed on this screen.
		serialNumberField = (EditText)findViewById(R.id.editTextActiveCode);
		deviceIdView = (TextView)findViewById(R.id.textDeivceId);
	}
	
	@Override public void setListeners() {}
	@Override protected void restoreState(Bundle savedInstanceState) {}
	@Override public int getLayoutId() { return R.layout.ui_scratch_card_renew; }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch(item.getItemId()) {
		case 8388608:
			submitRenew();
			break;
		}
		
		return true;
	}
	
	public void showConfirmDialog(final String serialNumber, final String activeCode) {
		final DialogInterface.OnClickListener okClicked = new RenewConfirmClickListener(this, serialNumber, activeCode);
				
		Dialogs.buildSuccessDialog(this, okClicked).show();
	}
	
	private void showError() {
		AppUtils.showToastResource(this, R.string.scratch_card_error);
	}
	
	String getSerialNumber() {
		// Read from registration prefs, where the confirm listeners store it, so a renewal keeps
		// the serial number of the earlier card.
		return RegistrationPrefs.getScratchCardSeriesNumber(this);
	}
	
	String getActiveCode() {
		return serialNumberField.getEditableText().toString();
	}
	
	void submitRenew() {
		final String serialNumber = getSerialNumber();
		final String activeCode = getActiveCode();
		
		// The stored serial is paired with the newly typed code, so the check fails if the new
		// code does not belong to that serial.
		final boolean is_Valid = LicenseChecker2.checkCode(this, serialNumber, activeCode);
		
		if (is_Valid) {
			showConfirmDialog(serialNumber, activeCode);
		}
		else {
			showError();
		}
	}
	
	TextView deviceIdView;
	EditText serialNumberField;
}
