/*
 * The manager is stored at construction, but the click body is empty, so pressing the button
 * changes no state.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 * Does nothing when clicked. 
 */
class ManagerNoOpListener implements DialogInterface.OnClickListener
{
	final UIInfoFavManager manager;
	
	ManagerNoOpListener(UIInfoFavManager _manager)
	{
		manager = _manager;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		// Do nothing. 
	}
}
