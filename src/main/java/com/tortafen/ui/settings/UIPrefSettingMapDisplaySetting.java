/*
 * Shows one multiple-choice row per string of R.array.map_display_categories and ties row i to the
 * SettingEngine boolean DisplaySettings.keys[i]. loadSettings ticks the rows from the stored
 * values. A click writes the row's new state and then reapplies all engine settings. The up item
 * goes to UIPrefSettingMain only when the page was opened with isParentFromSetting set.
 */
package com.tortafen.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.navi.SettingEngine;
import com.tortafen.ui.BasePreferenceActivity;

/**
 * Map display: which POI categories (DisplaySettings.keys, all on by default) the map shows. A
 * change is stored in the engine settings and applied to the map at once. Opened from the
 * settings page (isParentFromSetting), up goes back to it.
 */
public class UIPrefSettingMapDisplaySetting extends BasePreferenceActivity implements AdapterView.OnItemClickListener {

	/**
	 * Read from the isParentFromSetting extra that createIntent writes; it is false when the
	 * bundle is null or lacks the key.
	 */
	private boolean isParentFromSetting;

	public static Intent createIntent(Context context, boolean isParentFromSetting) {
		Intent intent = new Intent(context, UIPrefSettingMapDisplaySetting.class);
		intent.putExtra("isParentFromSetting", isParentFromSetting);
		return intent;
	}

	@Override
	protected void restoreState(Bundle bundle) {
		if (bundle != null)
			isParentFromSetting = bundle.getBoolean("isParentFromSetting", false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.settings_total;
	}

	@Override
	protected void setListeners() {
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void loadSettings() {
		setTitle(R.string.map_display_title);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
				getResources().getStringArray(R.array.map_display_categories)));
		// A row's position equals its key index, so the category array and DisplaySettings.keys
		// must list the categories in the same order.
		for (int i = 0; i < DisplaySettings.keys.length; i++)
			listView.setItemChecked(i, SettingEngine.getPrefs(this).getBoolean(DisplaySettings.keys[i], true));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In multiple-choice mode the list has already toggled the row, so isItemChecked gives the
		// new state. commit writes it synchronously before applyAllSettings runs.
		SettingEngine.getPrefsEditor(this).putBoolean(DisplaySettings.keys[position],
				listView.isItemChecked(position)).commit();
		SettingEngine.applyAllSettings(this, false);
	}

	/**
	 * A click stores and applies its category itself (onItemClick), so, as on the navi-hint and
	 * speed-limit pages, a stored change needs nothing more here.
	 */
	@Override
	public void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With CLEAR_TOP, a settings page already in the stack is brought back instead of a new
		// one being stacked on top. Any other case of up, or up without the flag set, is left to
		// the base class.
		if (item.getItemId() == android.R.id.home && isParentFromSetting) {
			Intent intent = new Intent(this, UIPrefSettingMain.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
