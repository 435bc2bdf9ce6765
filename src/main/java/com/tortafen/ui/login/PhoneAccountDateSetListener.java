/*
 * Writes the date chosen in the account screen's date picker into its birthday field.
 */
package com.tortafen.ui.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tortafen.utility.TextFormatUtil;

/** Shows the picked birthday ("yyyy年m月d日") in the account screen's birthday field. */
class PhoneAccountDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UILoginPhoneNumberAccountInfo activity;

	PhoneAccountDateSetListener(UILoginPhoneNumberAccountInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's year, month and day go to formatChineseDate unconverted, and any earlier
		// text in the field is replaced.
		activity.birthdayField.setText(TextFormatUtil.formatChineseDate(year, monthOfYear, dayOfMonth));
	}
}
