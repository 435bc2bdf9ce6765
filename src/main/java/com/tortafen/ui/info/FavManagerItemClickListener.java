/*
 * Opens the manager's edit dialog for the tapped row. It passes the name and subtitle of the
 * displayItems entry at that position, then true, then the position itself.
 */
package com.tortafen.ui.info;

import android.view.View;
import android.widget.AdapterView;

import com.tortafen.model.FavItemN3;
import com.tortafen.model.PoiItem;

/**
 * Click handler for list item on the current page.
 */
class FavManagerItemClickListener implements AdapterView.OnItemClickListener
{
	final UIInfoFavManager manager;
	
	FavManagerItemClickListener(UIInfoFavManager _manager)
	{
		manager = _manager;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		manager.showEditDialog(
				((PoiItem) manager.displayItems.get(position)).getName(),		
				((PoiItem) manager.displayItems.get(position)).getSubtitle(),		
				true,
				position);  
	}
}
