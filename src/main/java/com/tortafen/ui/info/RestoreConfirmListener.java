/*
 * Confirm button of the restore dialog. It hands the downloaded array back to its download task's
 * applyRestore, which imports the array and reloads the list.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import org.json.JSONArray;

class RestoreConfirmListener implements DialogInterface.OnClickListener
{
	final FavDownloadTask task;
	final JSONArray array;
	
	RestoreConfirmListener(FavDownloadTask _task, JSONArray _array)
	{
		task = _task;
		array = _array;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		task.applyRestore(array);
	}
}
