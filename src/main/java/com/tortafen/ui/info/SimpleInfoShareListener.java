/*
 * Reads the phone text when clicked rather than at construction, and passes it to
 * AppUtils.callPhone along with the screen.
 */
package com.tortafen.ui.info;

import android.view.View;

import com.tortafen.utility.AppUtils;

/**
 * Handles a click on the phone text.
 */
class SimpleInfoShareListener implements View.OnClickListener
{
	final UIInfoFavSimpleInfo info;
	
	SimpleInfoShareListener(UIInfoFavSimpleInfo _info)
	{
		info = _info;
	}
	
	public void onClick(View v)
	{
		String current = info.phoneText.getText().toString();
		AppUtils.callPhone(info, current);
	}
}
