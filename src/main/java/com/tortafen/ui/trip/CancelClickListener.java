/*
 * Dialog click listener with an empty body, so choosing its button runs no code of its own.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final UITripPreview preview;
	
	CancelClickListener(UITripPreview layer) {
		preview = layer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}

}
