/*
 * Runs the member login screen, where a user signs in with a phone number and password or through
 * Facebook, and then leaves by a route chosen from where the user came from. The button handlers
 * validate input and check the network before starting PhoneLoginTask or the Facebook helper. For
 * Facebook, a progress dialog marks a login in flight, and onActivityResult hands the result to
 * the Facebook session. loginFromWhere holds an origin code that decides back navigation and is
 * recorded for registration analytics. The static createReturnIntent turns such a code into the
 * intent that leads back to the originating screen.
 */
package com.tortafen.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoFav;
import com.tortafen.ui.info.UIInfoFavManager;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.ui.navi.MapViewActivity;
import com.tortafen.ui.settings.UIPrefSettingMain;
import com.tortafen.ui.settings.UISettingsTotalActivity;
import com.tortafen.ui.trip.UITripPreview;
import com.tortafen.ui.trip.UiTripMain;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.FacebookLoginHelper;
import com.tortafen.utility.RegisterPrefs;
import com.tortafen.utility.TripPreferences;
import com.tortafen.utility.UserInfoPrefs;

import java.util.concurrent.Executors;

public class UILoginMain extends BaseLoginActivity {

	/**
	 * Restored from saved state, and set to -1 when the key is absent.
	 */
	private int backupOrUploadAfterLogin;

	ProgressDialog loadingDialog = null;
	/**
	 * Origin code, one of the int_come_from_* values. It defaults to the member-item code 1 when
	 * no saved state supplies it. It drives handleBackNavigation and is stored by initAnalytics.
	 */
	int loginFromWhere = int_come_from_sucre_member_item;
	protected TextView forgetPasswordView;
	protected EditText phoneNumberField;
	protected EditText passwordField;
	ProgressDialog progressDialog;
	
	/**
	 * Origin codes accepted by createReturnIntent. Code 13 has no constant and is matched as a
	 * literal there, alongside code 1.
	 */
	private static final int int_come_from_sucre_member_item	 = 1;
	private static final int int_come_from_calendar			 = 2;
	private static final int int_come_from_trip 		     = 3;
	private static final int int_come_from_favorite     	 = 4;
	private static final int int_come_from_poi_detail    	 = 5;
	private static final int int_come_from_map		   	 = 6;
	private static final int int_come_from_favorite_sync_list  = 7;
	private static final int int_come_from_favorite_sync_map   = 8;
	private static final int int_come_from_setting            = 9;
	private static final int int_come_from_route_calendar = 10;
	private static final int int_come_from_route_trip  	 = 11;
	private static final int int_come_from_route_fav_manager  = 12;
	private static final int int_come_from_drm_database		= 15;
	
	private static final int int_come_from_trip_preview		= 14;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the user can press the Facebook button, because Btn_OnFBClick calls
		// facebookHelper.login() without a null check.
		initLoginManager();
		// Dereferences phoneNumberField, so initViews must already have bound the field by this
		// point.
		restorePhoneNumber();
		// Records loginFromWhere as it stands now, which is either the default or the value
		// restored from saved state.
		initAnalytics();
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_main;
	}

	@Override
	public String getAnalyticsEventName() {
		return getString(R.string.ga_event_member_page);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		phoneNumberField = (EditText) findViewById(R.id.et_phone_number);
		passwordField = (EditText) findViewById(R.id.edit_pw);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_pw);
		
	}
	
	/**
	 * Pre-fills the last phone number that Btn_OnPhoneClick saved. An invalid or missing saved
	 * value leaves the field as the layout set it.
	 */
	void restorePhoneNumber() {
        String phoneNumber = UserInfoPrefs.getUserPhone(this);
        if (AppUtils.isValidString(phoneNumber)) {
        	phoneNumberField.setText(phoneNumber);            
        }
    }

	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		// Both keys fall back to defaults, -1 and 1, so a bundle missing either key still restores
		// cleanly.
		boolean isNotNull = savedInstanceState != null;
		if (isNotNull) {
			backupOrUploadAfterLogin = savedInstanceState.getInt("backupOrUploadAfterLogin", -1);
			loginFromWhere = savedInstanceState.getInt("loginFromWhere", int_come_from_sucre_member_item);
		}
	}

	private void initLoginManager() {
		facebookHelper = new FacebookLoginHelper(UILoginMain.this, new AccountHelperCallback(this));
	}
	
    
	@Override
	public void bindListeners() {
		forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
	}	

	final void openForgetPasswordPage() {
		Intent intent = new Intent(this, UILoginForgetPassword.class);
		// CLEAR_TOP reuses an existing instance of the target in this task and finishes every
		// activity above it.
		final int clearAll = Intent.FLAG_ACTIVITY_CLEAR_TOP;
		intent.addFlags(clearAll);
		startActivity(intent);
	}

	public void Btn_OnForgetPWClick(View v) {
		openForgetPasswordPage();
	}
	
	/**
	 * Checks the phone number first and then the password, so each call shows at most one toast. A
	 * null field counts as invalid. It returns true only when both checks pass.
	 */
	public boolean validateLoginInput() {
		boolean isValidated = false;
    	if(phoneNumberField != null && LoginInputValidator.isValidPhoneNumber(phoneNumberField.getText().toString())) {
    		if(passwordField != null && LoginInputValidator.isValidPassword(passwordField.getText().toString())) {
    			isValidated = true;
    		} else {
    			String warningPasswordFormat = getString(R.string.warning_password_format);
				Toast.makeText(UILoginMain.this, warningPasswordFormat, Toast.LENGTH_SHORT).show();
    		}
    	} else {
    		String warningPhoneNumber = getString(R.string.ui_error_msg_please_check_phone_number);
    		Toast.makeText(UILoginMain.this, warningPhoneNumber, Toast.LENGTH_SHORT).show();
    	}
    	return isValidated;
	}

	public void Btn_OnFBClick(View v) {
		// Shows the no-network dialog itself when offline, so the Facebook branch needs no else.
		boolean isConnected = AppUtils.checkNetworkOrShowDialog(this);
		if (isConnected) {
			// This dialog also acts as the "Facebook login in progress" flag that onActivityResult
			// checks.
			progressDialog = new ProgressDialog(UILoginMain.this);
			progressDialog.setTitle("讀取中...");
			progressDialog.setMessage("請稍候");
			progressDialog.show();
			
			facebookHelper.login();
		}    

		// Runs whether or not the network check passed.
		boolean isDebugMode = DebugLog.isDebugMode();
		if (isDebugMode) {
			AppUtils.getKeyHash(this);
		}
	}

	public void Btn_OnPhoneClick(View v) {
    	boolean isInputValidated = validateLoginInput();
    	if (isInputValidated) {
    		// Saves the number before the network check, so restorePhoneNumber pre-fills it next
    		// time even if this attempt never reached the server.
    		UserInfoPrefs.setUserPhone(this, phoneNumberField.getText().toString());
    		boolean isNetworkAvailable = ApiHelper.isNetworkAvailable(this);
        	if(isNetworkAvailable) {
                // Type 2 selects the phone login variant in PhoneLoginTask.
                startPhoneLogin(2);
        	} else {
				AlertDialog dialog = Dialogs.buildNoNetworkDialog(this).create();
				dialog.show();
        	}
    	}
    }

	public void Btn_OnRegisterMemberClick(View v) {
		Intent intent = new Intent(this, UILoginSelectRegisterType.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
    }
	
	private void initAnalytics() {
		 RegisterPrefs.setRegisterComeFromWhere(UILoginMain.this, loginFromWhere);
    }
	
	public static Intent createLoginIntent(Activity from, int comeFromWhere) {
		Intent intent = new Intent(from, UILoginMain.class);
		intent.putExtra("loginFromWhere", comeFromWhere);
		return intent;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The result goes to the active Facebook session only while the progress dialog from
		// Btn_OnFBClick is still showing. Any other activity result is not forwarded.
		boolean isProgressDialogShowing = progressDialog!=null && progressDialog.isShowing();
		if (isProgressDialogShowing) {
			progressDialog.dismiss();
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}

	void dismissLoadingDialog() {
		boolean isLoadingDialogNonNull = loadingDialog != null;
		if (isLoadingDialogNonNull) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
	
	void dismissProgressDialog() {
		boolean isProgressDialogNonNull = progressDialog != null;
		if (isProgressDialogNonNull) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public void startPhoneLogin(int type) {
		// Every call builds a new cached thread pool, so each login attempt runs on its own
		// executor.
		new PhoneLoginTask(this, type).executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * The dialog cannot be dismissed with back or an outside tap, so the user must confirm or
	 * cancel. Confirm passes nickName on to NotMemberConfirmListener.
	 */
	void showFacebookNotMemberDialog(String nickName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage(R.string.warning_facebook_not_member);
		String labelBtnConfirm = getResources().getString(R.string.dilog_btn_confirm);
		builder.setPositiveButton(labelBtnConfirm, new NotMemberConfirmListener(this, nickName));
		String labelBtnCancel = getResources().getString(R.string.dilog_btn_cancel);
		builder.setNegativeButton(labelBtnCancel,new NotMemberCancelListener(this));
		builder.setCancelable(false);
		
		builder.show();
	}
	
	public void startFacebookLogin() {
		new FacebookLoginTask(this).executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	private boolean isFromMemberRemind() {
		return callingActivity != null && callingActivity.equals(UIInfoRegisterMemberRemind.class);
	}

	private void navigateToHome() {
		startActivity(new Intent(this, UIHome.class));
		finish();
	}
	
	private void closeActivity() {
		finish();
	}
	
	/**
	 * Map origin and the default both simply finish. Only an entry from UIInfoRegisterMemberRemind
	 * opens UIHome before finishing, so the user does not land back on the reminder screen.
	 */
	private void handleBackNavigation() {
		if (loginFromWhere == int_come_from_map) {
			finish();
		} else if (isFromMemberRemind()) {
			navigateToHome();
		} else {			
			closeActivity();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandledKey = false;
		
		// Back is always consumed and routed through handleBackNavigation. Every other key returns
		// false without calling super.
		boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
		if (isBackKey) {
			isHandledKey = true;
			
			handleBackNavigation();
		}
		
		return isHandledKey;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	super.onOptionsItemSelected(item);
    	
        // Only the Up/Home item is handled. The method returns true for every item, even ones it
        // ignores.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            	handleBackNavigation();
                break;
        }
        return true;
    }

 	@Override
 	public void onConfigurationChanged(Configuration newConfig) {
 		super.onConfigurationChanged(newConfig);
 	}

	/**
	 * Maps an origin code to its return screen. Unknown codes keep the initial
	 * UISettingsTotalActivity and show a toast only in debug mode. Example: code 2 (calendar)
	 * picks UIHome, then setClass swaps in UIHome.getNextActivityClass, and three flags are added.
	 * Code 11 goes to UIHome, not UiTripMain.
	 */
	public static Intent createReturnIntent(Context context, int fromWhere) {
		Class<?> aClazz = UISettingsTotalActivity.class;
		
		switch (fromWhere) {
		
			case int_come_from_sucre_member_item :	
			case 13:
				aClazz = UISettingsTotalActivity.class;
				break;
	
			case int_come_from_calendar	:
				aClazz = UIHome.class;
				break;
			case int_come_from_route_calendar :	
				aClazz = UIHome.class;
				break;
			case int_come_from_trip	:
				aClazz = UiTripMain.class;
				break;
			case int_come_from_route_trip :
				aClazz = UIHome.class;
				break;
			case int_come_from_route_fav_manager :
				aClazz = UIHome.class;
				break;
				
			case int_come_from_favorite	:
				aClazz = UIInfoFavManager.class;
				break;
			case int_come_from_poi_detail	:
				aClazz = UIInfoPOIInfo.class;
				break;
	
			case int_come_from_map		:
				aClazz = MapViewActivity.class;
				break;
			
			case int_come_from_favorite_sync_list : 
				aClazz = UIInfoFav.class;
				break;
			
			case int_come_from_favorite_sync_map : 
				aClazz = UIInfoFav.class;
				break;
				
			case int_come_from_setting:
				aClazz = UIPrefSettingMain.class;
				break;
				
			case int_come_from_trip_preview:
				aClazz = UITripPreview.class;
				break;
				
			case int_come_from_drm_database:
				aClazz = UIDBDownloadActivity.class;				
				break;
				
			default:
				if(DebugLog.isDebugMode())
				{
					Toast.makeText(context, "undefine case, comeFromWhere:" + fromWhere, Toast.LENGTH_SHORT).show();
				}
				break;
		}
		

		Intent intent = new Intent(context, aClazz);
		// Home and trip-main destinations clear the whole task, so the return screen becomes its
		// root.
		if (aClazz == UIHome.class || aClazz == UiTripMain.class) {
			if (fromWhere == int_come_from_calendar) {
				intent.setClass(context, UIHome.getNextActivityClass(context));
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else {
			if (aClazz==UITripPreview.class) {
				String currentPlanId = TripPreferences.getPreviewsCurrentPlanId(context);	
				// An empty plan id means there is nothing to preview. In that case the intent is
				// replaced by a bare UiTripMain intent with no extras, and it still gets the three
				// flags below.
				if (currentPlanId.isEmpty()) {
					intent = new Intent(context, UiTripMain.class);
				} else {
					intent.putExtra("trip_plan_id", currentPlanId);
					// Status 1 is passed through to UITripPreview unchanged.
					intent.putExtra("trip_preview_status", 1);
				}			
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			} else {
				// Every other destination keeps the task and brings an existing instance to the
				// top, without clearing the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
		}
		
		return intent;
	}
}
