/*
 * Dialog click handler that only dismisses the dialog and leaves the intro screen running; the
 * renew hint uses it as the "later" choice.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;

class IntroDismissClickListener implements DialogInterface.OnClickListener {

	IntroDismissClickListener(UiScratchCardIntroActivity activity) {
		this.introActivity = activity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
	
	final UiScratchCardIntroActivity introActivity;
}
