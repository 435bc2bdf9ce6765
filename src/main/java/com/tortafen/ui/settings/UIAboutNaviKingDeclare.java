/*
 * A static declaration page that only sets the action bar mode and supplies its layout, with
 * nothing to restore and no listeners.
 */
package com.tortafen.ui.settings;

import android.os.Bundle;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

public class UIAboutNaviKingDeclare extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarMode(0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_about_naviking_declare;
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}

	@Override
	public void setListeners() {

	}

}
