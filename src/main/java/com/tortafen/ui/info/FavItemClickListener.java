/*
 * Opens a tapped favorite. It saves the list's first visible position, increments the item's
 * useCount, writes that count to the database, and then has the owning activity open the item.
 */
package com.tortafen.ui.info;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.FavItemN3;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;

/**
 *  Opens the clicked favorite item and counts its use.
 */
class FavItemClickListener implements AdapterView.OnItemClickListener
{
	final UIInfoFav fav;
	
	FavItemClickListener(UIInfoFav _fav)
	{
		fav = _fav;
	}
	
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
    {  	
    	FavItemN3 item = null;	

    	// in case of overflow call of clicking the foot view of ListView
    	if(fav.favItems == null || position > fav.favItems.size()-1)
    	{
			// With 5 items, the footer sits at position 5, which is past size()-1 = 4, so nothing
			// is counted or opened.
			DebugLogger.log(DebugLogger.DEBUG,
					"UIInfoFav", 
					"click foot view");
			return; 
    	}
    	
		fav.savedPosition = fav.listView.getFirstVisiblePosition();
    		
    	item = (FavItemN3) fav.favItems.get(position);
	
		if(item != null)
		{
		    item.useCount++;
		    
			if(DebugLog.isEnabled())
			{
				Log.i("", "favItem"+item.useCount);
			}
			
    		//將統計資料存回Database內
    		fav.favDb.openDatabase();
    		fav.favDb.updateUseFrequency(item);
    		fav.favDb.closeDatabase();
    		fav.openFavItem(item);
		}
	}
}
