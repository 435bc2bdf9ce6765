/*
 * A click handler that calls the widget's openSelector each time the view it is attached to is
 * clicked.
 */
package com.tortafen.widget;

import android.view.View;

class SelectButtonClickListener implements View.OnClickListener {
	final SettingsSelectButtonWidget widget;
	
	SelectButtonClickListener(SettingsSelectButtonWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onClick(View v) {
		this.widget.openSelector();
	}

}
