package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 * Does nothing, so the backup is not restored.
 */
class RestoreCancelListener implements DialogInterface.OnClickListener
{
	final FavDownloadTask task;
	
	RestoreCancelListener(FavDownloadTask _task)
	{
		task = _task;
	}
	
    /**
     * Cancelling leaves the local favorites as they were.
     */
    public void onClick(DialogInterface dialog,int id) 
    {
    	//nothing to do here...
    }
}
