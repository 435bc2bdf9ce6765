/*
 * Saves first-use value 1 for the favorite guide, then opens the favorites screen with
 * FLAG_ACTIVITY_CLEAR_TOP. It finishes the help activity so that it leaves the back stack.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;

import com.tortafen.utility.NaviSettings;

/**
 * Click handler for the begin button on the help guide.
 */
class FavHelpStartListener implements View.OnClickListener
{
	final UIInfoFavHelp help;
	
	FavHelpStartListener(UIInfoFavHelp _help)
	{
		help = _help;
	}
	
	public void onClick(View v)
	{
		NaviSettings.setFirstUseFav(help, 1);
		
		Intent intent = new Intent(help, UIInfoFav.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		help.startActivity(intent);
		help.finish();
	}
}
