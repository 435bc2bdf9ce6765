/*
 * Click listener that opens the owner's faqUrl through AppUtils.openUrl, reading the field at
 * click time so later changes apply.
 */
package com.tortafen.n5.ui.voice;

import android.view.View;

import com.tortafen.utility.AppUtils;

class HelpShareClickListener implements View.OnClickListener {
	final UIVoiceHelp owner;
	HelpShareClickListener(UIVoiceHelp owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {			
		AppUtils.openUrl(owner, owner.faqUrl);
	}
}
