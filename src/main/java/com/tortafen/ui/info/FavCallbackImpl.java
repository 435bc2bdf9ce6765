package com.tortafen.ui.info;

import com.tortafen.model.CompletionListener;
import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;

/**
 * Completion listener that reloads the favorites and refreshes the member state.
 */
class FavCallbackImpl implements CompletionListener
{
	final UIInfoFav fav;
	
	FavCallbackImpl(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
	public void onComplete() 
	{
		// Reloads first so the list reflects the imported favorites before the member state is
		// refreshed.
		fav.reloadFavorites();
		
		FavoriteSyncState.updateLastEditTime();
		
		// False is passed here, while the manager listeners pass true.
		MemberHelper.refreshMemberState(fav, false);
		
	}
}
