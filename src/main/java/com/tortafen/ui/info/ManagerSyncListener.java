package com.tortafen.ui.info;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;

/*
 * Updates the favorite DB and returns to the favorite list.
 */
class ManagerSyncListener implements DialogInterface.OnClickListener
{
	final UIInfoFavManager manager;
	
	ManagerSyncListener(UIInfoFavManager _manager)
	{
		manager = _manager;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{			
		// Clears all favorites before going back, so the list shows the result.
		manager.favDb.openDatabase();
		manager.favDb.clearAll(); 
		manager.favDb.closeDatabase();
		
		// The change is flagged before navigation.
		FavoriteSyncState.updateLastEditTime();
		
		Intent toFav = new Intent(manager, UIInfoFav.class);
		toFav.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Extra value 4 is passed to the favorite screen under this key.
		toFav.putExtra("backupOrUploadAfterLogin", 4);
		
		manager.startActivity(toFav);
		// Runs after startActivity is called; true is passed, unlike in FavCallbackImpl.
		MemberHelper.refreshMemberState(manager, true);
	}
}
