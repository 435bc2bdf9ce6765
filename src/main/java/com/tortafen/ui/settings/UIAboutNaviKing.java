/*
 * An about screen that shows a logo and a declaration button. The layout comes from getLayoutId,
 * and findViews looks up the two views. setListeners then attaches a NaviKingLogoClickListener to
 * the logo and passes it this activity. btnOnClickDeclare opens the demo screen in debug mode and
 * the declaration page otherwise.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.demo.UIDemoActivity;
import com.tortafen.ui.demo.UiNonDeveloperDemoActivity;
import com.tortafen.utility.DebugLog;

public class UIAboutNaviKing extends BaseActivity {
	
	ImageView naviKingLogo;
	Button useDeclareButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setActionBarMode(0);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.info_about_naviking_detail;
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_about_naviking);
	}

	
	@Override
	public void findViews() {
		super.findViews();
		
		naviKingLogo = (ImageView) findViewById(R.id.naviking_logo);
		useDeclareButton = (Button) findViewById(R.id.useDeclare);
		
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}

	@Override
	public void setListeners() {
		// naviKingLogo is assigned only in findViews, so this throws NullPointerException if it
		// runs before that lookup or if the layout has no naviking_logo view.
		naviKingLogo.setOnClickListener(new NaviKingLogoClickListener(this));
	}
	
	public void openNonDeveloperDemo() {
		Intent i = new Intent(this, UiNonDeveloperDemoActivity.class);
		startActivity(i);
	}

	/**
	 * The View argument is ignored; only DebugLog.isDebugMode() decides which screen is started.
	 */
	public void btnOnClickDeclare(View v) {
		if ( DebugLog.isDebugMode() ) {
			startActivity(UIDemoActivity.createIntent(this));
			
		} else {
			Intent it = new Intent(this, UIAboutNaviKingDeclare.class);
			startActivity(it);
		}
	}
}
