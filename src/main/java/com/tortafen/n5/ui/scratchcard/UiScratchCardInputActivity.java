/*
 * Lets the user type a scratch card serial number and active code next to a selectable device
 * code. The action bar item 8388608 triggers submitScratchCard. It checks the pair, then requires
 * downloaded map data and a code not yet expired for that map version, and only then shows the
 * success dialog. Every failure shows a toast. Confirming the dialog passes both values on to
 * InputConfirmClickListener.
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
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.Dialogs;

public class UiScratchCardInputActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the same id is handled in onOptionsItemSelected
		setActionBarMode(8388608);
		
		// The device code is shown once, when the screen is created; it is not refreshed later.
		loadDeviceId();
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
		
		serialNumberField = (EditText)findViewById(R.id.editTextSerialNumber);
		activeCodeField = (EditText)findViewById(R.id.editTextActiveCode);
		deviceIdView = (TextView)findViewById(R.id.textDeivceId);
	}

	@Override public void setListeners() {}
	@Override protected void restoreState(Bundle savedInstanceState) {}
	@Override public int getLayoutId() { return R.layout.ui_scratch_card_input; }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass handler runs first for every item, and true is returned for any id, so
		// each item counts as consumed.
		super.onOptionsItemSelected(item);

		switch(item.getItemId()) {
		case 8388608:
			submitScratchCard();
			break;
		}
		
		return true;
	}
	
	public void showConfirmDialog(final String serialNumber, final String activeCode) {
		final DialogInterface.OnClickListener okClicked = new InputConfirmClickListener(this, serialNumber, activeCode);
				
		Dialogs.buildSuccessDialog(this, okClicked).show();
	}
	
	private void showMessage(String message) {
		AppUtils.showToast(this, message);
	}
	
	String getSerialNumber() {
		return serialNumberField.getEditableText().toString();
	}
	
	String getActiveCode() {
		return activeCodeField.getEditableText().toString();
	}
	
	void submitScratchCard() {
		String serialNumber = getSerialNumber();
		String activeCode = getActiveCode();
		
		// Both values are passed exactly as typed, so empty fields reach checkCode as empty
		// strings.
		final boolean is_Valid = LicenseChecker2.checkCode(this, serialNumber, activeCode);
		
		if (is_Valid) {
			final String mapVersion = AppStateFlags.getMapVersion(this);

			// A null map version means no map data is present, so expiry cannot be judged, and the
			// user is asked to download maps and retry.
			if (mapVersion == null) {
				showMessage("無圖資，請下載圖資後再試");
			} else {
				// Expiry of the active code is judged against the installed map version. An
				// invalid pair and an expired code show the same error string.
				final boolean beforeExpired = LicenseChecker2.isBeforeExpiry(this, mapVersion, activeCode);
								
				if (beforeExpired)
					showConfirmDialog(serialNumber, activeCode);
				else
					showMessage(getString(R.string.scratch_card_error));
			}
		} else {
			showMessage(getString(R.string.scratch_card_error));
		}
	}
	
	TextView deviceIdView;
	EditText serialNumberField;
	EditText activeCodeField;
}
