/*
 * Update notice page on BaseActivity. findViews binds the two buttons, and setListeners gives each
 * a VerUpdateClickListener, with true for update and false for later. onViewsReady lists
 * UpdateChecker's pending items, and close starts the chosen next screen and finishes this one.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.tortafen.UpdateChecker;
import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.BaseDownloadActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.views.DownloadItem;

import java.util.ArrayList;

/**
 * Shown at launch instead of the home screen when the update check found pending updates: lists
 * them by name and version; "update" opens the data download screen, "later" the home screen.
 */
public class UIInfoVerUpdate extends BaseActivity {

	Button updateButton;
	Button laterButton;

	public static int getPendingUpdateCount(Context context) {
		// The context is not read; the count comes from UpdateChecker's pending list.
		return UpdateChecker.getPendingUpdates().size();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ver_update_title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.info_ver_update;
	}

	@Override
	protected void findViews() {
		super.findViews();
		updateButton = (Button) findViewById(R.id.btn_ver_update_now);
		laterButton = (Button) findViewById(R.id.btn_ver_update_later);
	}

	@Override
	protected void setListeners() {
		updateButton.setOnClickListener(new VerUpdateClickListener(this, true));
		laterButton.setOnClickListener(new VerUpdateClickListener(this, false));
	}

	@Override
	protected void onViewsReady() {
		ArrayList<String> rows = new ArrayList<String>();
		for (DownloadItem item : UpdateChecker.getPendingUpdates())
			rows.add(item.name + "  " + item.version + "  " + AppUtils.formatFileSize(item.getSize()));
		// The rows are fixed here; later changes to the pending list do not show.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/** Opens the data download screen, or the home screen when the update is put off. */
	void close(boolean update) {
		Intent intent = update ? BaseDownloadActivity.createIntent(this, 2, 0) : new Intent(this, UIHome.class);
		startActivity(intent);
		// finish removes this page, so Back from the next screen does not return to the update
		// notice.
		finish();
	}
}
