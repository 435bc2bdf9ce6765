/*
 * Shows the declaration screen, whose agree and leave buttons each get a listener holding this
 * activity. createIntent sends callers to NaviKing instead when NaviSettings.isDeclareScreen is
 * true, and in both cases adds the no-animation and clear-top flags.
 */
package com.tortafen.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tortafen.NaviKing;
import com.tortafen.hami.std.R;
import com.tortafen.utility.NaviSettings;

public class UIDeclareActivity extends Activity {
	Button agreeButton;
	Button leaveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.declare_info);

		initActionBar();
		bindViews();
		setupClicks();
	}

	void initActionBar() {
		// getActionBar returns null when the theme has no action bar, so the logo and home icon
		// are hidden only when one exists.
		ActionBar actionBar = getActionBar();

		if (actionBar != null) {
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
		}
	}

	public void bindViews() {
		agreeButton = (Button)findViewById(R.id.btn_agree);
		leaveButton = (Button)findViewById(R.id.btn_leave);
	}

	public void setupClicks() {
		agreeButton.setOnClickListener(new DeclareStartClickListener(this));
		leaveButton.setOnClickListener(new DeclareOpenClickListener(this));
	}
	
	public static Intent createIntent(Context context) {
		Intent intent;
		
		if (NaviSettings.isDeclareScreen(context)) {
			intent = new Intent(context, NaviKing.class);
		} else {
			intent = new Intent(context, UIDeclareActivity.class);
		}
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		return intent;
	}
}
