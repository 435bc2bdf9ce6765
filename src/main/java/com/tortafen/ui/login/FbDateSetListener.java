/*
 * Writes the date chosen in the Facebook registration's date picker into that screen's birthday
 * field.
 */
package com.tortafen.ui.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.tortafen.utility.TextFormatUtil;

/** Shows the picked birthday ("yyyy年m月d日") in the Facebook registration's birthday field. */
class FbDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UILoginRegisterNewAccountbyFB activity;

	FbDateSetListener(UILoginRegisterNewAccountbyFB activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's year, month and day go to formatChineseDate unconverted, and any earlier
		// text in the field is replaced.
		activity.birthdayField.setText(TextFormatUtil.formatChineseDate(year, monthOfYear, dayOfMonth));
	}
}
