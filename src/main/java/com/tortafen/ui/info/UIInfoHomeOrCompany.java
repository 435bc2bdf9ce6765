/*
 * Sets up a screen for choosing either a home place or an office place, taking the choice from the
 * "EntryType" extra that newIntent puts in the launching intent. isHomeType splits the entry types
 * into the two cases, and getPageName and updateTexts both follow that split. updateTexts runs
 * right after super.onCreate and writes to the views that findViews looks up, so those fields must
 * be set by the time it runs.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

public class UIInfoHomeOrCompany extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateTexts();
	}

	/**
	 * Builds the launch intent for the given activity class. FLAG_ACTIVITY_CLEAR_TOP brings an
	 * existing instance of that activity to the front and clears the activities above it, rather
	 * than stacking a new copy.
	 */
	static public Intent newIntent(Context context,
			Class<? extends Activity> activityClass, int type) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("EntryType", type);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private ImageView typeIcon;
	private Button addressButton;
	private Button currentLocationButton;
	private TextView notSetText;
	private TextView infoText;

	@Override
	public int getLayoutId() {
		return R.layout.info_home_or_company;
	};

	@Override
	public String getPageName() {
		// The tracked page name follows the same home/office split as the visible texts, so both
		// always agree.
		return isHomeType() ?
				getString(R.string.ga_page_view_pref_home_setting) :
				getString(R.string.ga_page_view_pref_office_setting);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void findViews() {
		super.findViews();
		typeIcon = (ImageView) findViewById(R.id.my_type_icon);
		addressButton = (Button) findViewById(R.id.btn_input_addr);
		currentLocationButton = (Button) findViewById(R.id.btn_set_current_location);
		notSetText = (TextView) findViewById(R.id.tv_not_set_yet);
		infoText = (TextView) findViewById(R.id.tv_more_explain);
	}

	@Override
	public void setListeners() {
		// Each listener gets this activity, so it can act on the screen's current entry type.
		addressButton.setOnClickListener(new InputAddressClickListener(this));
		currentLocationButton.setOnClickListener(new CurrentLocationClickListener(this));
	}
	
	// Entry types 1 and 2 are the home entries, anything else is the office
	boolean isHomeType() {
		// For example, a type of 0 or 3 gives false and shows the office texts and icon.
		return entryType == 1 || entryType == 2;
	}
	
	private void updateTexts() {
		// Each branch sets the same six items, so a new label has to be added to both branches.
		if (isHomeType()) {
			getActionBar().setTitle(R.string.ui_name_login_go_home);
			typeIcon.setImageResource(R.drawable.icon_home);
			addressButton.setText(R.string.ui_btn_set_home_addr);
			currentLocationButton.setText(R.string.ui_btn_set_current_loc_to_home);
			notSetText.setText(R.string.ui_tv_not_set_home_yet);
			infoText.setText(R.string.ui_tv_home_info);
		} else {
			getActionBar().setTitle(R.string.ui_name_login_go_to_company);
			typeIcon.setImageResource(R.drawable.icon_office);
			addressButton.setText(R.string.ui_btn_set_company_addr);
			currentLocationButton.setText(R.string.ui_btn_set_current_loc_to_company);
			notSetText.setText(R.string.ui_tv_not_set_company_yet);
			infoText.setText(R.string.ui_tv_company_info);
		}
		
	}
}
