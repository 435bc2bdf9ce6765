/*
 * Shows a screen for buying, installing or registering voice content, with texts and button label
 * chosen by restoreVersion and the paid-version flag. On creation it sets the texts, resets app
 * state flags and loads the voice purchase item and its purchased state. When online with the paid
 * version, it also starts the purchase or billing flow for versions 1003 and 1006.
 * onInstallClicked and onRegisterClicked pick between the store app, billing and a direct content
 * restore. A purchase started through HamiAppsActivity comes back in onActivityResult, which
 * checks the static purchaseDone flag before restoring content.
 */
package com.tortafen.n5.ui.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.n5.MarketBillingListener;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.MarketBillingCallback;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.vr.HamiAppsActivity;
import com.tortafen.vr.PurchaseHelper;
import com.tortafen.vr.PurchaseItem;
import com.tortafen.vr.VoiceStoreHelper;
import com.tortafen.ui.BaseActivity;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.AppVersionInfo;

import net.renvifen.hamiapps.sdk.store.Transaction;

/**
 * 這個頁面提供購買或安裝語音內容
 *
 */
public class UiVoiceRestore extends BaseActivity {
	/**
	 * Stays -1 unless restoreState reads it from saved state. 1003 and 1006 select the purchase
	 * texts and flows; any other value selects the register layout.
	 */
	int restoreVersion = -1;
	PurchaseItem hamiApp;
	Button restoreButton;
	private TextView titleView;
	private boolean isInstalled = false;
	/**
	 * Static, so the values given to the static setters outlive any single instance until
	 * onActivityResult reads them.
	 */
	private static Transaction pendingTransaction;
	private static boolean purchaseDone = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		updateTexts();
		initUtility();
		loadHamiApp();
		startPurchaseFlow();
	}

	@Override public int getLayoutId() {
		return R.layout.vr_restore;
	}

	@Override public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}

		restoreVersion = savedInstanceState.getInt("getRestoreVersion");
		NaviModeStore.setEntryPage(savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));
	}

	private void initUtility() {
		AppStateFlags.resetAllFlags();
	}

	/**
	 * Listener handed to purchaseVoiceItem in the 1003 purchase flow.
	 */
	net.renvifen.hamiapps.sdk.store.ProductBatchListener transactionListener =
			new ProductCallback(this);
	private void loadHamiApp() {
		hamiApp = VoiceStoreHelper.getVoiceItem(this);
		// isInstalled decides whether launchHamiApps opens the store activity at all.
		isInstalled = PurchaseHelper.isPurchased(this, hamiApp);
	}

	@Override public void findViews() {
		restoreButton = (Button) findViewById(R.id.btn_reinstall_or_register);
		titleView = (TextView) findViewById(R.id.tv_restore_content);
		noteView = (TextView) findViewById(R.id.tv_restore_content_note);
	}

	private TextView noteView;

	public void updateTexts() {
		// 1003 and 1006 share the purchase layout and choose buy or install texts by
		// isPaidVersion. Any other restoreVersion, including the initial -1, shows the register
		// title and button.
		switch (restoreVersion) {
			case 1003:
			case 1006:
				updatePriceButton();

				if (VoiceCommands.isPaidVersion) {
					titleView.setText(getResources().getString(R.string.vr_buy_content));
					noteView.setText(getResources().getString(R.string.vr_buy_content_note));
				} else {
					titleView.setText(getResources().getString(R.string.vr_install_content));
					noteView.setText(getResources().getString(R.string.vr_install_content_note));
				}
				break;
			default:
				titleView.setText(getResources().getString(R.string.vr_register_content));
				restoreButton.setText(getResources().getString(R.string.vr_register));
				break;
		}
	}

	@Override public void setListeners() {
		restoreButton.setOnClickListener(new RestoreClickListener(this));
	}

	final void closeActivity() {
		finish();
	}

	private void updatePriceButton() {
		// Unlike updateTexts, this reads the app's version id rather than restoreVersion. The
		// price label appears only for the paid version with version id 1003 or 1006.
		boolean vrStr1003 = (AppVersionInfo.getVersionId(this)== 1003);
		boolean vrStr1006 = (AppVersionInfo.getVersionId(this)== 1006);

		if (VoiceCommands.isPaidVersion && (vrStr1003||vrStr1006)) {
			restoreButton.setText(getResources().getString(R.string.vr_load_price));
		} else {
			restoreButton.setText(getResources().getString(R.string.vr_install));
		}
	}

	public void startPurchaseFlow() {
		// Runs only with a network connection and the paid version. 1003 starts the item purchase,
		// 1006 starts voice billing, and other versions do nothing.
		if (AppUtils.isNetworkConnected(this)) {
			if (VoiceCommands.isPaidVersion) { // for vr paid version
				switch (restoreVersion) {
					case 1003:
						VoiceStoreHelper.purchaseVoiceItem(UiVoiceRestore.this, hamiApp, transactionListener);
						break;
					case 1006:
						VoiceStoreHelper.startVoiceBilling(this, createRestoreCallback(this));
						break;
				}
			}
		}
	}

	final void onInstallClicked() {
		// Nothing happens when the network check fails. The paid version with version id 1003 goes
		// to the store app, and every other case restores content directly.
		if (AppUtils.checkNetworkOrShowDialog(this)) {
			int version = AppVersionInfo.getVersionId(this);
			boolean vrStr1003 = (version == 1003);

			if (VoiceCommands.isPaidVersion && vrStr1003) {
				launchHamiApps();
			} else {
				VoiceStoreHelper.restoreVoiceContent(this);
			}
		}
	}

	final void onRegisterClicked() {
		// The paid version with version id 1006 opens the billing activity with a
		// PurchaseCallback; otherwise voice billing starts with a RestoreInstallCallback.
		if (AppUtils.checkNetworkOrShowDialog(this)) {
			boolean vrStr1006 = (AppVersionInfo.getVersionId(this)== 1006);
			if (VoiceCommands.isPaidVersion && vrStr1006) {
				VoiceStoreHelper.startBillingActivity(UiVoiceRestore.this,createInstallCallback());
			} else {
				VoiceStoreHelper.startVoiceBilling(this, createRestoreCallback(this));
			}
		}
	}

	private MarketBillingCallback createRestoreCallback(Context context) {
		MarketBillingCallback callback = new RestoreInstallCallback(this, context);
		return callback;
	}

	private MarketBillingListener createInstallCallback() {
		MarketBillingListener callback = new PurchaseCallback(this);
		return callback;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	public static void setTransaction(Transaction transaction) {
		pendingTransaction = transaction;
	}

	/**
	 * Set from outside; onPurchaseResult clears it after use, so one purchase leads to one
	 * restore.
	 */
	public static void markPurchased() {
		purchaseDone = true;
	}

	private void launchHamiApps() {
		// Nothing happens if the item is already purchased. Otherwise the store activity starts
		// with request code 28835, which onActivityResult matches.
		if (!isInstalled) {
			Intent callHamiApp = new Intent();
			HamiAppsActivity.setPurchaseCallback(hamiApp);
			callHamiApp.setClass(this, HamiAppsActivity.class);
			startActivityForResult(callHamiApp, 28835);
		}
	}

	/**
	 * Both parameters are ignored; only purchaseDone decides between restoring content and the
	 * failure toast.
	 */
	public void onPurchaseResult(int requestCode, Transaction aTransaction) {
		if (purchaseDone) {
			VoiceStoreHelper.restoreVoiceContent(this);
			purchaseDone = false;
		} else {
			showToast("購買失敗", Toast.LENGTH_SHORT);
		}
	}

	public void showToast(String text, int duration) {
		// Posts the toast to the UI thread, so it can be called from callbacks running on other
		// threads.
		runOnUiThread(new ToastRunnable(this, duration, text));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the store request code leads to onPurchaseResult, whatever resultCode is; any other
		// request shows the failure toast.
		if (requestCode == 28835) {
			try {
				onPurchaseResult(requestCode, pendingTransaction);
			} catch (NullPointerException e) {
				e.toString();
			}
		} else {
			Toast.makeText(this, "購買失敗", Toast.LENGTH_SHORT).show();
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case android.R.id.home:
				goHome();
				break;
		}
		return true;
	}

	private void goHome() {
		// Returns to the class given by BaseVoiceActivity.getNextActivityClass, clears the
		// activities above it and finishes this screen.
		Intent backHome = new Intent(this, BaseVoiceActivity.getNextActivityClass());
		backHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(backHome);
		finish();
	}
}
