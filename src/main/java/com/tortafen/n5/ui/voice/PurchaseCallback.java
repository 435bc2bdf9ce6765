/*
 * Billing listener for the restore screen. On a successful purchase it records the purchase in
 * settings, starts the voice activity when VoiceMode returns an intent with a component, and shows
 * the finished text; on failure the button shows the billing message.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;

import com.tortafen.hami.std.R;
import com.tortafen.n5.MarketBillingListener;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.NaviSettings;

class PurchaseCallback implements MarketBillingListener {
	final UiVoiceRestore owner;
	PurchaseCallback(UiVoiceRestore owner2) {
		this.owner = owner2;
	}
	@Override
	public void onPurchaseFinished() {
	}
	@Override
	public void onPurchaseResult(boolean isSucceeded, final String msg) {
		if (isSucceeded) {
			// record buying
			NaviSettings.setPurchaseVrBought(owner, true);
			
			Intent voiceIntent = VoiceMode.getVoiceIntent(owner, 1);
			// An intent without a component is not started, but the finished text is still shown.
			if (voiceIntent.getComponent() != null)
				owner.startActivity(voiceIntent);
			owner.restoreButton.setText(R.string.buy_vr_finish);
		} else {
			owner.restoreButton.setText(msg);
		}
	}
}
