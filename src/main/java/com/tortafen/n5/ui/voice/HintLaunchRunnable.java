/*
 * Runnable that launches the voice hint screen with the captured type, text, subtext and
 * grantRight flag. On small screens it builds the intent with UIVoiceHint, otherwise with
 * UI3DVoiceHint, and starts it from the owner without the activity transition animation.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;

import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DeviceUtil;

class HintLaunchRunnable implements Runnable {
	final BaseVoiceActivity owner;
	final int type;
	final String text;
	final String subText;
	final boolean grantRight;
	HintLaunchRunnable(BaseVoiceActivity owner2, int type, String text, String subText, boolean grantRight) {
		this.owner = owner2;
		this.type = type;
		this.text = text;
		this.subText = subText;
		this.grantRight = grantRight;
	}
	@Override
	public void run() {
		DebugLog.log(BaseVoiceActivity.logTag, "showHint(),press="+owner.anyButtonPressed);
    	
        // This empty Intent is always replaced by one of the two branches below.
        Intent intent = new Intent();
        
        if (DeviceUtil.isSmallScreen(owner)) {
        	intent = UIVoiceHint.createIntent(owner, type, 
					text, subText, grantRight);
        } else {
        	intent = UI3DVoiceHint.createIntent(owner, type, 
					text, subText, grantRight);
        }
        
        // Added after createIntent so the flag applies to whichever intent was built.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        owner.startActivity(intent);
	}
}
