/*
 * Dialog handler that saves the index fixed at construction as the favorite sort type. The which
 * argument passed to onClick is not used.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import com.tortafen.utility.NaviSettings;

/**
 * Applies the given favorite sort type when clicked. 
 */
class FavItemDeleteClickListener implements DialogInterface.OnClickListener
{
	final UIInfoFav fav;
	final int index;
	
    FavItemDeleteClickListener(UIInfoFav _fav, int _index)
    {
    	fav = _fav;
    	index = _index;
    }
    
	public void onClick(DialogInterface dialog, int which)
	{
	    NaviSettings.setFavSortType(fav, index);
	}
}
