/*
 * Click listener that hands a tap to RestoreInstallCallback.retryInstall, which launches voice
 * mode if possible and closes the restore screen.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

class RestoreRetryClickListener implements View.OnClickListener
{
	final RestoreInstallCallback owner;
	RestoreRetryClickListener(RestoreInstallCallback owner2)
	{
		this.owner = owner2;
	}
	@Override
	public void onClick(final View v) {
        owner.retryInstall();
    }
}
