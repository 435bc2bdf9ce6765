/*
 * Maps BaseActivity's lifecycle hooks onto overridable methods that subclasses fill in. It also
 * holds state the login screens share: the phone number passed between them, the Facebook helper
 * and the single action bar item. It starts the verification code request that several screens
 * use, and it stores the number before the background send so that the task reads it.
 */
package com.tortafen.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.FacebookLoginHelper;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Base of the login and member screens. Its hooks are BaseActivity's under the names these
 * screens use: initViews (findViews), bindListeners (setListeners), restoreInstanceState
 * (restoreState) and getAnalyticsEventName (getPageName).
 */
public class BaseLoginActivity extends BaseActivity {

	/** The member's phone number, as the screens pass it on in the "phoneNumber" extra. */
	protected String phoneNumber;
	/** The Facebook login of the screens that offer one. */
	protected FacebookLoginHelper facebookHelper;
	/** Id of the action bar item the screen shows (0: none); its onOptionsItemSelected handles it. */
	private int menuItemId;

	@Override
	protected final void findViews() {
		// BaseActivity's own view lookup runs before the subclass's initViews.
		super.findViews();
		initViews();
	}

	public void initViews() {
	}

	@Override
	protected final void setListeners() {
		bindListeners();
	}

	public void bindListeners() {
	}

	@Override
	protected final void restoreState(Bundle state) {
		// Subclasses never receive null: a first launch gets an empty Bundle, so
		// restoreInstanceState can read keys without a null check.
		restoreInstanceState(state == null ? new Bundle() : state);
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	protected final String getPageName() {
		return getAnalyticsEventName();
	}

	/** The screen's page name: BaseActivity.getPageName under the login screens' name. */
	public String getAnalyticsEventName() {
		// getPageName is final here and delegates to this method, so overriding it replaces the
		// name, while the default keeps BaseActivity's.
		return super.getPageName();
	}

	/** Shows one action bar item with the given id. */
	public void showMenuItem(int itemId) {
		// Kept so that onCreateOptionsMenu, which runs again after invalidateOptionsMenu, can add
		// the item.
		menuItemId = itemId;
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false when no item was requested keeps the options menu from being shown.
		if (menuItemId == 0)
			return false;
		// The item always carries the verify label, whatever id is given.
		menu.add(Menu.NONE, menuItemId, Menu.NONE, R.string.ui_login_btn_verify)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	/**
	 * Has the service send a verification code to the number, which is kept as the user's phone.
	 * With openConfirm the screen that logs in by that code opens next (UILoginFromPhoneNumber,
	 * as UILoginAskVerifyCode asks); the confirm screens resend without it. Every caller gives
	 * entryType 0; the route after a confirmed code is the confirm screen's own.
	 */
	public void askVerifyCode(Activity activity, String number, boolean openConfirm, int entryType) {
		UserInfoPrefs.setUserPhone(activity, number);
		// Must come before the task is built, because SendCaptchaTask copies this screen's
		// phoneNumber in its constructor.
		phoneNumber = number;
		// The send runs in the background; the next screen opens without waiting for its result.
		new SendCaptchaTask(this, activity).execute();
		if (openConfirm) {
			Intent intent = new Intent(activity, UILoginFromPhoneNumber.class);
			intent.putExtra("phoneNumber", number);
			activity.startActivity(intent);
		}
	}

	/**
	 * Asks a code for phoneNumber and opens its entry screen, UILoginConfirmVerifyCode, on the
	 * route to register a new member (entryType 0).
	 */
	public void startPhoneVerification() {
		// openConfirm is false because the code entry screen below is opened in its place.
		askVerifyCode(this, phoneNumber, false, 0);
		Intent intent = new Intent(this, UILoginConfirmVerifyCode.class);
		intent.putExtra("phoneNumber", phoneNumber);
		intent.putExtra("entryType", 0);
		startActivity(intent);
	}
}
