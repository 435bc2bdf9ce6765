/*
 * Click listener whose action depends on the owner's restoreVersion: 1003 calls onInstallClicked,
 * 1006 calls onRegisterClicked, and any other value opens UiVoiceRegister without history and
 * closes the restore screen.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;
import android.view.View;

class RestoreClickListener implements View.OnClickListener {
	final UiVoiceRestore owner;
	RestoreClickListener(UiVoiceRestore owner2) {
		this.owner = owner2;
	}
	@Override
	public void onClick(final View v) {
		switch(owner.restoreVersion) {
		case 1003:
			owner.onInstallClicked();
			break;
		case 1006:
			owner.onRegisterClicked();
			break;
		default:
			Intent i2 = new Intent(owner, UiVoiceRegister.class);
			i2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			owner.startActivity(i2);
			owner.closeActivity();
			break;
		}
	}
}
