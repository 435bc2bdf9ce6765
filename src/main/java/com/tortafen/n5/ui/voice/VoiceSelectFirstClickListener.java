/*
 * Click listener that highlights the extend button, pushes the built target point onto the route's
 * destinations, marks a button as pressed and starts the route task.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.hami.std.R;

class VoiceSelectFirstClickListener implements View.OnClickListener
{
	final UiVoiceSelect owner;
	VoiceSelectFirstClickListener(UiVoiceSelect owner2)
	{
		this.owner = owner2;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.extendButton.setTextColor(owner.getResources().getColor(R.color.text_highlight));
		owner.getNaviRoute().pushDestPoint(owner.buildTargetPoint());
		owner.anyButtonPressed = true;
		owner.startRouteTask();
	}
}
