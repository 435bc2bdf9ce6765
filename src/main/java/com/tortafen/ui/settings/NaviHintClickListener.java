/*
 * Starts the given activity class with the hint page as the context, and can name the hint layout
 * that the opened page should show.
 */
package com.tortafen.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the page of one navigation hint; layoutId, when given, is the "layout_id" extra that
 * tells UIPrefSettingNaviCommonPage which hint it shows.
 */
class NaviHintClickListener implements View.OnClickListener {
	final UIPrefSettingNaviHint hint;
	final Class<? extends Activity> page;
	final String layoutId;

	NaviHintClickListener(UIPrefSettingNaviHint hint, Class<? extends Activity> page, String layoutId) {
		this.hint = hint;
		this.page = page;
		this.layoutId = layoutId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(hint, page);
		// Without a layoutId, the page opens with no layout_id extra at all.
		if (layoutId != null)
			intent.putExtra("layout_id", layoutId);
		// The hint page is both the intent's context and the activity that starts it.
		hint.startActivity(intent);
	}
}
