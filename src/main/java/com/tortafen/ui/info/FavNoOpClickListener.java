package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 * Does nothing when clicked. 
 */
class FavNoOpClickListener implements DialogInterface.OnClickListener
{
	/**
	 * The reference is kept only so this matches the other favorite listeners.
	 */
	final UIInfoFav fav;
	
	FavNoOpClickListener(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	/**
	 * Closing the dialog is left to the dialog itself.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		//nothing need to do. 
	}
}
