/*
 * Writes the date chosen in a picker into the birthday field of whichever of two screens owns the
 * picker.
 */
package com.tortafen.ui.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tortafen.utility.TextFormatUtil;

/** Shows the picked birthday ("yyyy年m月d日") in the screen's birthday field. */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final BaseLoginActivity activity;

	DateSetListener(BaseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Any screen other than UILoginRegisterNewAccount is cast to UILoginFBAccountInfo, so only
		// these two screens may create this listener, or the cast throws.
		TextView field = activity instanceof UILoginRegisterNewAccount
				? ((UILoginRegisterNewAccount) activity).birthdayText
				: ((UILoginFBAccountInfo) activity).birthdayInput;
		// The picker's year, month and day go to formatChineseDate unconverted, and the result
		// replaces the field's text.
		field.setText(TextFormatUtil.formatChineseDate(year, monthOfYear, dayOfMonth));
	}
}
