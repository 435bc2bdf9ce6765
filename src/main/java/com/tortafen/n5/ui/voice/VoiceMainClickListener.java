/*
 * Click listener that forwards any tap to UiVoiceMain.openVoiceHelp, ignoring which view was
 * clicked.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class VoiceMainClickListener implements View.OnClickListener
{
	final UiVoiceMain owner;
	VoiceMainClickListener(UiVoiceMain owner2)
	{
		this.owner = owner2;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.openVoiceHelp();
	}
}
