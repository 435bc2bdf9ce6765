/*
 * Dialog handler that reloads the owning activity's favorites, whichever button it is attached to.
 */
package com.tortafen.ui.info;

import android.content.DialogInterface;

/**
 * Reloads the favorites when clicked.
 */
class FavSyncClickListener implements DialogInterface.OnClickListener
{
	final UIInfoFav fav;
	
	FavSyncClickListener(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		fav.reloadFavorites();
	}
}
