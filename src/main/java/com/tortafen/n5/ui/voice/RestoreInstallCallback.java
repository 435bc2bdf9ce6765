/*
 * Billing callback for installing the voice feature from the restore screen; log lines go to
 * DebugLogger's default target. A successful install marks the purchase in settings, then in store
 * mode shows the finished text and turns the restore button into a retry button, and otherwise
 * calls retryInstall at once. retryInstall starts the voice activity when one is available and
 * finishes the screen. A failed install clears the purchase flag and reports the error.
 */
package com.tortafen.n5.ui.voice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.n5.MarketBillingCallback;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.vr.VoiceMode;
import com.tortafen.vr.VoiceStoreHelper;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.NaviSettings;

class RestoreInstallCallback implements MarketBillingCallback {
	final UiVoiceRestore owner;
	final Context context;
	View.OnClickListener retryListener;
	RestoreInstallCallback(UiVoiceRestore owner2, Context context) {
		this.owner = owner2;
		this.context = context;
		// Built once here, so every store-mode success installs the same listener instance.
		retryListener = new RestoreRetryClickListener(this);
	}
	@Override
	public void onLog(String msg) {
		DebugLogger.writeLog(context, DebugLogger.defaultTarget, msg);
	}
	@Override
	public void onInstallResult(boolean isSucceeded, String msg) {
		if (isSucceeded) {
			NaviSettings.setPurchaseVrBought(context, true);
			
			if (VoiceCommands.isStoreMode) {
				owner.restoreButton.setText(R.string.buy_vr_finish);
				
				owner.restoreButton.setOnClickListener(retryListener);
			} else {
				retryInstall();
			}
		} else {
			NaviSettings.setPurchaseVrBought(context, false);
			
			String title = context.getResources().getString(R.string.vr_install_error_title);
			String tip = context.getResources().getString(R.string.vr_install_error_msg);
			// The billing message goes on the button only when store mode is on and the app's
			// version id is 1006; every other failure goes to VoiceStoreHelper.showInstallError
			// with the fixed title and tip.
			boolean isHamiUpdateAvailable = 
				(AppVersionInfo.getVersionId(owner) == 1006);
			
			if (VoiceCommands.isStoreMode && isHamiUpdateAvailable) {
				owner.restoreButton.setText(msg);
			} else {
				VoiceStoreHelper.showInstallError(context, title, tip);
			}
		}
	}
	void retryInstall()
	{
		Intent voiceIntent = VoiceMode.getVoiceIntent(owner, 1);
		if (voiceIntent.getComponent() != null)
			owner.startActivity(voiceIntent);
		// finish runs even when no voice intent was started, so the restore screen always closes
		// here.
		owner.finish();
	}
}
