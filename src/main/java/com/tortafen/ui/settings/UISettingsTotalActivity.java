/*
 * Lists six entries as plain rows and maps a clicked row's position to the screen it opens. The
 * first row depends on membership: MemberHelper.isMember sends members to UIMemberInfo and
 * everyone else to UILoginMain's login intent.
 */
package com.tortafen.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.MemberHelper;

/**
 * The settings hub: member centre (the login screen, origin 1, for one who isn't a member yet),
 * the app settings, about, customer service, the version page and the search keyboard choice.
 */
public class UISettingsTotalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.settings_total;
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onViewsReady() {
		setTitle(R.string.settings_total_title);
		// The order of this array must match the order of the cases in onItemClick, so adding or
		// moving a row means changing both.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
				getString(R.string.settings_total_member), getString(R.string.settings_total_settings),
				getString(R.string.settings_total_about), getString(R.string.settings_total_customer_service),
				getString(R.string.settings_total_version), getString(R.string.settings_total_keyboard) }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0 to 5 match no case and open nothing.
		switch (position) {
		case 0:
			if (MemberHelper.isMember(this))
				openActivity(UIMemberInfo.class);
			else
				startActivity(UILoginMain.createLoginIntent(this, 1));
			break;
		case 1:
			openActivity(UIPrefSettingMain.class);
			break;
		case 2:
			openActivity(UIAboutNaviKing.class);
			break;
		case 3:
			openActivity(UIContactCustomerService.class);
			break;
		case 4:
			openActivity(UIAboutNaviKingVersionInfo.class);
			break;
		case 5:
			openActivity(UIPrefSettingKeyboard.class);
			break;
		}
	}
}
