/*
 * Click listener that highlights the insert button, sets the built target point as a pass point,
 * marks a button as pressed and starts the route task.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.hami.std.R;

class VoiceSelectThirdClickListener implements View.OnClickListener
{
	final UiVoiceSelect owner;
	VoiceSelectThirdClickListener(UiVoiceSelect owner2)
	{
		this.owner = owner2;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.insertButton.setTextColor(owner.getResources().getColor(R.color.text_highlight));
		owner.getNaviRoute().setPassPoint(owner.buildTargetPoint());
		owner.anyButtonPressed = true;
		owner.startRouteTask();
	}
}
