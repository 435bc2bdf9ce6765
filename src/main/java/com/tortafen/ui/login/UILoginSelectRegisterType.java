/*
 * Fills the layout's list view with two register choices and starts the next screen for the tapped
 * row. The order of the array in onViewsReady decides which screen each position opens.
 */
package com.tortafen.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tortafen.hami.std.R;

/**
 * Chooses how a new member registers: with a phone number (its verification code first) or with
 * a Facebook account.
 */
public class UILoginSelectRegisterType extends BaseLoginActivity implements AdapterView.OnItemClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.settings_total;
	}

	@Override
	public void bindListeners() {
		// The activity itself hears the taps, in onItemClick below.
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onViewsReady() {
		setTitle(R.string.ui_name_login_regist_new_member);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {
				getString(R.string.register_type_phone), getString(R.string.register_type_facebook) }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0, the first string, opens UILoginAskVerifyCodeV2, and any other position opens
		// UILoginAskVerifyCode. Reordering the array means changing this line too.
		Class<?> next = position == 0 ? UILoginAskVerifyCodeV2.class : UILoginAskVerifyCode.class;
		startActivity(new Intent(this, next));
	}
}
