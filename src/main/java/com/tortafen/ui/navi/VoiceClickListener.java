/*
 * Opens the voice command screen from the navigation menu.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.vr.VoiceMode;

/**
 * Navigation menu: voice commands.
 */
class VoiceClickListener implements View.OnClickListener {
	final UINaviMenu menu;

	VoiceClickListener(UINaviMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		Intent intent = VoiceMode.createVoiceIntent(menu, 3);
		// When the intent has no component, the tap does nothing.
		if (intent.getComponent() != null)
			menu.startActivity(intent);
	}
}
