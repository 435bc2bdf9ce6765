/*
 * Gives the demo layout two click handlers that the layout names itself: one opens UISetSimulate
 * with no second argument, and the other calls NaviAuthHelper.startNavigation with true and 0.
 */
package com.tortafen.ui.demo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.navi.UISetSimulate;
import com.tortafen.utility.auther.NaviAuthHelper;

/**
 * Developer demo page (debug builds): opens the route simulator set-up, or runs the guidance
 * demo on the planned route (through the licence check of NaviAuthHelper).
 */
public class UIDemoActivity extends BaseActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, UIDemoActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.demo_main;
	}

	/** Wired from the layout. */
	public void onClickSimulate(View v) {
		// The layout's onClick attribute finds this handler by name, so it must stay public, keep
		// its name and take a single View.
		startActivity(UISetSimulate.createIntent(this, null));
	}

	/** Wired from the layout. */
	public void onClickGuideDemo(View v) {
		// The true and 0 are handed to NaviAuthHelper unchanged, and its licence check stands
		// between the click and the guidance.
		NaviAuthHelper.startNavigation(this, true, 0);
	}
}
