/*
 * Reads the address text when clicked rather than at construction, and opens the map for it using
 * the screen's item type.
 */
package com.tortafen.ui.info;

import android.view.View;

/**
 * Click handler for the address text. 
 */
class SimpleInfoSaveListener implements View.OnClickListener
{
	final UIInfoFavSimpleInfo info;
	
	SimpleInfoSaveListener(UIInfoFavSimpleInfo _info)
	{
		info = _info;
	}
	
	public void onClick(View v)
	{
		String current = info.addrText.getText().toString();
		
		info.openMap(current, info.itemType); 
	}
}
