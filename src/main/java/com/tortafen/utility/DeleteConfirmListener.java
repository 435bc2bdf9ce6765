/*
 * Positive-button handler for the delete dialog: it deletes the map data folder tree, then reports
 * completion to the callback.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
	{
		final Context context;
		final DeleteCallback callback;


		DeleteConfirmListener(Context context, DeleteCallback callback)
		{
			this.context = context;
			this.callback = callback;
		}


		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			N3DatabaseDeleter.deleteDatabase(context);
			callback.onComplete();
		}

	}
