/*
 * Click listener for the replace button: it highlights the button text, sets the point from
 * buildTargetPoint as the route destination, marks that a button was pressed and starts the route
 * task.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.hami.std.R;

class VoiceSelectSecondClickListener2 implements View.OnClickListener {

	final Ui3DVoiceSelect voiceSelect;
	
	VoiceSelectSecondClickListener2(Ui3DVoiceSelect select){
		voiceSelect = select;
	}
	
	@Override
	public void onClick(View view) {
        voiceSelect.replaceButton.setTextColor(voiceSelect.getResources().getColor(R.color.text_highlight));
		voiceSelect.getNaviRoute().setDestPoint(voiceSelect.buildTargetPoint());
		// The flag is set before startRouteTask, so it already reads true when the task begins.
		voiceSelect.anyButtonPressed = true;
        voiceSelect.startRouteTask();
	}
	
}
