/*
 * Offers the same simulator entry as the developer demo page, without the guidance demo:
 * BaseActivity shows demo_non_developer, and the layout's click calls onClickSimulate, which must
 * stay public with a View argument.
 */
package com.tortafen.ui.demo;

import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.navi.UISetSimulate;

/** Demo page for everyone, opened from the about page's logo: the route simulator set-up. */
public class UiNonDeveloperDemoActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.demo_non_developer;
	}

	/** Wired from the layout. */
	public void onClickSimulate(View v) {
		startActivity(UISetSimulate.createIntent(this, null));
	}
}
