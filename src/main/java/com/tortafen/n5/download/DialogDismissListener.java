/*
 * Dialog button handler that only dismisses its dialog; it stores the DownloadClickListener that
 * built it but never reads it.
 */
package com.tortafen.n5.download;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogDismissListener implements  OnClickListener{
	
	final DownloadClickListener clickListener;

	DialogDismissListener(DownloadClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
