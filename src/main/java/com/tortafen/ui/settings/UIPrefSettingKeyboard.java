/*
 * A screen that chooses between the in-app search keyboard and the system keyboard, stored as one
 * boolean through SearchInputPrefs. A click on either button saves its choice and calls
 * updateKeyboardSelection. That method sets both titles and checks only the button matching the
 * stored value, so exactly one button is shown as selected.
 */
package com.tortafen.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.SearchInputPrefs;
import com.tortafen.widget.SettingsSelectButtonWidget;

public class UIPrefSettingKeyboard extends BaseActivity {


	SettingsSelectButtonWidget systemKeyboardButton;
	SettingsSelectButtonWidget localKeyboardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both buttons must already be filled by findViews, because updateKeyboardSelection
		// dereferences them.
		updateKeyboardSelection();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void findViews() {
		super.findViews();
		localKeyboardButton = (SettingsSelectButtonWidget) findViewById(R.id.button_localking_keyboard);
		systemKeyboardButton  = (SettingsSelectButtonWidget) findViewById(R.id.button_system_keyboard);
	}

	@Override
	public void setListeners() {
		localKeyboardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchInputPrefs.setSearchInputIsSystem(UIPrefSettingKeyboard.this, false);
				updateKeyboardSelection();
			}
		});

		systemKeyboardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchInputPrefs.setSearchInputIsSystem(UIPrefSettingKeyboard.this, true);
				updateKeyboardSelection();
			}
		});
	}

	/**
	 * Reads the preference back instead of using the clicked button, so the checks show what was
	 * actually stored.
	 */
	private void updateKeyboardSelection() {
		localKeyboardButton.setTitle("星光鍵盤（支援快拼）");
		systemKeyboardButton.setTitle("系統內建鍵盤");
		boolean isSystem = SearchInputPrefs.isSearchInputIsSystem(this);
		if (isSystem)
		{
			localKeyboardButton.setChecked(false);
			systemKeyboardButton.setChecked(true);
		}
		else
		{
			localKeyboardButton.setChecked(true);
			systemKeyboardButton.setChecked(false);
		}
	}

	@Override
	protected void restoreState(Bundle bundle) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.setting_pref_keyboard;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_pref_keyboard);
	}
}
