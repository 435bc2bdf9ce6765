/*
 * Click listener that highlights the replace button, sets the built target point as the route
 * destination, marks a button as pressed and starts the route task.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.hami.std.R;

class VoiceSelectSecondClickListener implements View.OnClickListener
{
	final UiVoiceSelect owner;
	VoiceSelectSecondClickListener(UiVoiceSelect owner2)
	{
		this.owner = owner2;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.replaceButton.setTextColor(owner.getResources().getColor(R.color.text_highlight));
		owner.getNaviRoute().setDestPoint(owner.buildTargetPoint());
		owner.anyButtonPressed = true;
		owner.startRouteTask();
	}
}
