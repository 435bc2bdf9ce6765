/*
 * Dialog click handler that dismisses the dialog and then finishes the intro activity it was built
 * with, closing that screen.
 */
package com.tortafen.n5.ui.scratchcard;

import android.content.DialogInterface;

class IntroExitClickListener implements DialogInterface.OnClickListener {

	IntroExitClickListener(UiScratchCardIntroActivity activity) {
		this.introActivity = activity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		introActivity.finish();
	}
	
	final UiScratchCardIntroActivity introActivity;
}
