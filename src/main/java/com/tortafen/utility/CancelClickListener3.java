/*
 * Negative-button handler for the delete dialog: it reports completion without deleting anything.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class CancelClickListener3 implements DialogInterface.OnClickListener
	{
		final DeleteCallback callback;


		CancelClickListener3(DeleteCallback callback)
		{
			this.callback = callback;
		}


		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			callback.onComplete();
		}

	}
