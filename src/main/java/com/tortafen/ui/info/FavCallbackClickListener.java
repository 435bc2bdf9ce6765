/*
 * Dialog button handler that starts importing the favorite file for the owning favorites activity.
 * It passes on the completion listener given at construction, so the caller decides what runs
 * after the import.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

import com.tortafen.model.CompletionListener;
import com.tortafen.utility.FavoriteManager;

/**
 * Imports the favorite file when clicked.
 */
class FavCallbackClickListener implements DialogInterface.OnClickListener
{
	final UIInfoFav fav;
	final CompletionListener callback;
	
	FavCallbackClickListener(UIInfoFav _fav, CompletionListener callback)
	{
		fav = _fav;
		this.callback = callback;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		FavoriteManager.importFavFile(fav, callback);
	}
}
