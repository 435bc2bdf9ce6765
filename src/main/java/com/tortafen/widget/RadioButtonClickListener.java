/*
 * A click handler that flips the widget's toggleButton each time the view it is attached to is
 * clicked.
 */
package com.tortafen.widget;

import android.view.View;

class RadioButtonClickListener implements View.OnClickListener {
	final SettingsRadioButtonWidget widget;
	
	RadioButtonClickListener(SettingsRadioButtonWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(View v) {
		widget.toggleButton.toggle();
	}

}
