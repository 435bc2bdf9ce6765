/*
 * Dialog handler that saves which, the index of the tapped dialog item, as the favorite sort type.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import com.tortafen.utility.NaviSettings;

/**
 * Click handler for the favorite sort dialog. 
 */
class FavDialogClickListener implements DialogInterface.OnClickListener
{
	final UIInfoFav fav;
	
	FavDialogClickListener(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		NaviSettings.setFavSortType(fav, which); 
	}
}
