package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 *  Does nothing when clicked.
 */
class ManagerCancelListener implements DialogInterface.OnClickListener
{
	final UIInfoFavManager manager;
	
	ManagerCancelListener(UIInfoFavManager _manager)
	{
		manager = _manager;
	}
	
	/**
	 * The dialog closes itself.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		//Nothings need to do here...
	}
}
