/*
 * Shows the one-time pole ID intro screen: onCreate sets up the window and clears the first-use
 * flag that UIInfoLocation.launchFirstPoleIdSearch checks, and onBtnFirstPoleIDSearch closes the
 * screen.
 */
package com.tortafen.ui.info;

import android.os.Bundle;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.NaviSettings;

public class UIInfoLocationFirstPoleID extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.setupWindow(this);
		// Clearing the flag here means the intro is not opened again, even if the user leaves
		// without pressing the button.
		NaviSettings.setFirstUsePoleId(this, false);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.info_location_search_pole_first_start;
	}

	/* Not used in this activity. */
	@Override
	public void restoreState(Bundle savedInstanceState) {}
	
	@Override
	public void findViews() {
		super.findViews();
	}
	
	@Override
	public void setListeners() {
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	/**
	 * Takes a View, so it fits the signature of a layout click handler. It only finishes the
	 * activity.
	 */
	public void onBtnFirstPoleIDSearch(View v)
	{
		finish();
	}
}
