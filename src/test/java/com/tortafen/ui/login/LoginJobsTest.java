/*
 * Drives the login, registration and member screens end to end under Robolectric, with AsyncTask
 * work run inline and System.out captured so the verification codes printed as text messages can
 * be read back. Each test opens a screen, types into its fields and clicks. It then calls idle
 * before it reads the next screen or the stored account data. memberLogsIn and registrationForm
 * chain these steps as shared starting points. The assertions check what reached preferences,
 * AccountManager, toasts, dialogs and the data the SyncApi and coupon calls return.
 */
package com.tortafen.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tortafen.api.AccountManager;
import com.tortafen.api.ApiConnection;
import com.tortafen.api.CouponContentApi;
import com.tortafen.api.StandInServerCase;
import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.navi.CameraViewSettings;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.ui.settings.UIMemberInfo;
import com.tortafen.ui.settings.UIPrefSettingMain;
import com.tortafen.ui.settings.UIPrefSettingNaviForCamera;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.UserInfoPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Registration, login by code and Facebook login, from the screens that open them. */
public class LoginJobsTest extends StandInServerCase {

	/**
	 * Ten digits; the invalid-number case strips one to get nine.
	 */
	static final String PHONE = "0912345678";

	PrintStream console;
	/**
	 * Collects everything printed during one test; JUnit makes a fresh test instance per method,
	 * so codes from earlier tests are not seen.
	 */
	ByteArrayOutputStream textMessages = new ByteArrayOutputStream();

	@Before
	public void runTasksInline() {
		// Runs each AsyncTask body on the calling thread, so a click's background work has
		// finished by the time the click returns.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		// The stand-in prints the text message with the code on its console.
		console = System.out;
		// Autoflush is on so each printed message is in the buffer as soon as it is written,
		// before lastCodeSentTo scans it.
		System.setOut(new PrintStream(textMessages, true));
	}

	@After
	public void restoreConsole() {
		// Without this, output from later tests would keep going into this instance's buffer.
		System.setOut(console);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	String lastCodeSentTo(String phone) {
		// All matches are scanned and the last one kept, so after a resend the newest code wins;
		// for "SMS to 0912345678: verification code 0420" it returns "0420", and with no match it
		// returns null.
		Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d{4})").matcher(textMessages.toString());
		String code = null;
		while (m.find())
			code = m.group(1);
		return code;
	}

	void registerOnServer(String account) throws Exception {
		// Creates the account directly through the API, so only the screens under test are driven.
		ApiConnection.post(context, "member/register", new JSONObject().put("account", account).put("password", "cGFzczEyMw==\n"));
	}

	/** A member registered on the server logs in with phone and password on the login screen. */
	void memberLogsIn() throws Exception {
		registerOnServer(PHONE);
		UILoginMain login = open(UILoginMain.class, new Intent(context, UILoginMain.class).putExtra("loginFromWhere", 1));
		type(login, R.id.et_phone_number, PHONE);
		type(login, R.id.edit_pw, "pass123");
		// The click handler is called with a null view, so it must not read its argument.
		login.Btn_OnPhoneClick(null);
		idle();
	}

	@Test
	public void registrationReachesTheMemberCentre() throws Exception {
		UILoginRegisterNewAccount form = registrationForm();
		type(form, R.id.edittext_username, "Mei Lin");
		type(form, R.id.edittext_password, "pass123");
		type(form, R.id.editText_confirm_password, "pass123");
		type(form, R.id.edittext_email, "mei@example.com");
		form.findViewById(R.id.textview_birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 6 is July; this is why the profile is expected to hold
		// "1990年7月15日".
		picker.updateDate(1990, 6, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		form.findViewById(R.id.button_send).performClick();
		idle();

		// A successful registration is expected to land on the login screen with the phone number
		// already filled in.
		UILoginMain login = next(form, UILoginMain.class);
		assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_phone_number)).getText().toString());
		type(login, R.id.edit_pw, "pass123");
		login.Btn_OnPhoneClick(null);
		idle();

		UIMemberInfo centre = open(UIMemberInfo.class, new Intent(context, UIMemberInfo.class));
		assertEquals("Mei Lin", ((TextView) centre.findViewById(R.id.member_name)).getText().toString());
		// The profile is read straight from the preferences file, not from the screen, to check
		// what was persisted.
		JSONObject profile = new JSONObject(context.getSharedPreferences("NaviKing2_Settings", 0).getString("userinfo_data", ""));
		assertEquals("1990年7月15日", profile.getString("birthday"));
		assertEquals("mei@example.com", profile.getString("email"));
	}

	/** The form's Register button, like Send, refuses a confirmation that differs from the password. */
	@Test
	public void registrationWithAMistypedConfirmationIsRefused() throws Exception {
		UILoginRegisterNewAccount form = registrationForm();
		type(form, R.id.edittext_username, "Mei Lin");
		type(form, R.id.edittext_password, "pass123");
		type(form, R.id.editText_confirm_password, "pass124");
		form.Btn_OnRegisterNewClick(null);
		idle();
		// A null next activity means the form stayed put; the alert text shows which check refused
		// it.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		assertEquals(context.getString(R.string.warning_password_confirm),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The registration form, reached with the code the server sent to the phone. */
	UILoginRegisterNewAccount registrationForm() throws Exception {
		// Registration goes through the V2 ask screen and UILoginConfirmVerifyCode, while code
		// login uses UILoginAskVerifyCode and UILoginFromPhoneNumber.
		UILoginAskVerifyCodeV2 ask = open(UILoginAskVerifyCodeV2.class, new Intent(context, UILoginAskVerifyCodeV2.class));
		type(ask, R.id.et_phone_number, PHONE);
		ask.Btn_OnAskVerifyCodeClick(null);
		idle();
		UILoginConfirmVerifyCode codeScreen = next(ask, UILoginConfirmVerifyCode.class);
		// The code can only be found because runTasksInline redirected System.out before the
		// request was sent.
		type(codeScreen, R.id.edittext_captcha, lastCodeSentTo(PHONE));
		codeScreen.findViewById(R.id.btn_next_confirm).performClick();
		idle();
		return next(codeScreen, UILoginRegisterNewAccount.class);
	}

	@Test
	public void memberLogsInByTheCodeSentToThePhone() throws Exception {
		registerOnServer(PHONE);
		UILoginAskVerifyCode ask = open(UILoginAskVerifyCode.class, new Intent(context, UILoginAskVerifyCode.class));
		type(ask, R.id.et_phone_number, PHONE);
		ask.Btn_OnAskVerifyCodeClick(null);
		idle();

		UILoginFromPhoneNumber codeScreen = next(ask, UILoginFromPhoneNumber.class);
		type(codeScreen, R.id.edittext_captcha, lastCodeSentTo(PHONE));
		codeScreen.Btn_OnNextClick(null);
		idle();

		// Login by code should store user data whose user name is the phone number itself.
		assertEquals(1, AccountManager.getUserData(context).getResultCode());
		assertEquals(PHONE, AccountManager.getUserData(context).getUserName());
	}

	@Test
	public void mistakesMeetTheScreensMessages() throws Exception {
		registerOnServer(PHONE);
		UILoginAskVerifyCode ask = open(UILoginAskVerifyCode.class, new Intent(context, UILoginAskVerifyCode.class));
		// Nine digits: the toast comes from the check on the click itself, so no idle is needed,
		// and no code is sent to that number.
		type(ask, R.id.et_phone_number, "091234567");
		ask.Btn_OnAskVerifyCodeClick(null);
		assertEquals(ask.getString(R.string.ui_error_msg_please_check_phone_number), ShadowToast.getTextOfLatestToast());
		assertEquals(null, lastCodeSentTo("091234567"));

		type(ask, R.id.et_phone_number, PHONE);
		ask.Btn_OnAskVerifyCodeClick(null);
		idle();
		UILoginFromPhoneNumber codeScreen = next(ask, UILoginFromPhoneNumber.class);
		// Adds one modulo 10000 and pads to four digits, so the code always differs and keeps its
		// length: "0420" becomes "0421", and "9999" wraps to "0000".
		String wrong = String.format("%04d", (Integer.parseInt(lastCodeSentTo(PHONE)) + 1) % 10000);
		type(codeScreen, R.id.edittext_captcha, wrong);
		codeScreen.Btn_OnNextClick(null);
		idle();

		assertEquals(codeScreen.getString(R.string.warning_account_not_match_pw), ShadowToast.getTextOfLatestToast());
		// A refused code must leave no password saved.
		assertEquals("", UserInfoPrefs.getSavedPassword(context));
	}

	@Test
	public void facebookUserRegistersThenLogsIn() throws Exception {
		Intent fromSettings = new Intent(context, UILoginMain.class).putExtra("loginFromWhere", 1);
		UILoginMain login = open(UILoginMain.class, fromSettings);
		login.Btn_OnFBClick(null);
		idle();
		// The progress dialog must be dismissed even when the Facebook lookup ends in the
		// not-member alert.
		assertFalse(login.progressDialog.isShowing());
		AlertDialog notMember = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(login.getString(R.string.warning_facebook_not_member), shadowOf(notMember).getMessage().toString());
		// Accepting the alert is what opens the Facebook registration form checked next.
		notMember.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		UILoginRegisterNewAccountbyFB form = next(login, UILoginRegisterNewAccountbyFB.class);
		type(form, R.id.et_account, PHONE);
		type(form, R.id.edit_pw, "pass1234");
		type(form, R.id.edit_name, "Mei");
		form.Btn_OnRegisterNewClick(null);
		idle();
		next(form, UILoginFBAccountInfo.class);

		// The same login screen is reused; this time the account exists, so the user name is the
		// one typed into edit_name.
		login.Btn_OnFBClick(null);
		idle();
		assertFalse(login.progressDialog.isShowing());
		assertEquals("Mei", AccountManager.getUserData(context).getUserName());
	}

	@Test
	public void memberCentreShowsTheMembersCouponCode() throws Exception {
		memberLogsIn();

		UIMemberInfo centre = open(UIMemberInfo.class, new Intent(context, UIMemberInfo.class));
		TextView coupon = (TextView) centre.findViewById(R.id.naviking_coupons_btn);
		coupon.performClick();
		idle();
		// The button's text must match the coupon id that the single-coupon call returns for the
		// first offered coupon.
		int offered = CouponContentApi.getMemberCoupons(context).getCouponsListData().getCouponId();
		assertEquals(CouponContentApi.getMemberCoupon(context, offered).getCouponData().getCouponId(), coupon.getText().toString());
	}

	/** After a sync with the server failed, the home screen, online, fetches the home the member saved elsewhere. */
	@Test
	public void homeScreenFetchesTheMembersHomeAfterAFailedSync() throws Exception {
		memberLogsIn();
		// the member saves a home from another device; the last sync here failed, as a failed sync-all marks it
		HomeOfficeLocation home = new HomeOfficeLocation();
		home.type = 1;
		home.name = "Riverside flat";
		home.lon = 121565400;
		home.lat = 25033000;
		// Uploaded through SyncApi rather than the UI, as another device would, with an empty
		// location as the second entry.
		SyncApi.uploadHomeOffice(context, new ApiRequest("", 12, new HomeOfficeLocation[] { home, new HomeOfficeLocation() }));
		// Marking the recovery as failed is what makes UIHome fetch the saved locations when it
		// opens.
		NaviSettings.setRecoverySettingsSuccess(context, false);

		open(UIHome.class, new Intent(context, UIHome.class));
		assertEquals("Riverside flat", NaviSettings.getHomeLocation(context).name);
	}

	/** A member who turns the fixed-camera alert off and the mobile-camera alert on has the fixed one backed up as off. */
	@Test
	public void fixedCameraAlertTurnedOffIsBackedUpOffBesideTheMobileOne() throws Exception {
		memberLogsIn();

		UIPrefSettingNaviForCamera camera = open(UIPrefSettingNaviForCamera.class, new Intent(context, UIPrefSettingNaviForCamera.class));
		// Both switches are clicked only as needed, so the end state is fixed off and mobile on
		// whatever the defaults are.
		if (NaviSettings.isShowCameraFixedView())
			camera.findViewById(R.id.switch_camera_fixed).performClick();
		if (!NaviSettings.isShowCameraMobileView())
			camera.findViewById(R.id.switch_camera_mobile).performClick();
		idle();
		// back on the settings page, the changed settings are uploaded
		open(UIPrefSettingMain.class, new Intent(context, UIPrefSettingMain.class));

		// Reads back what the server holds; exactly one settings object is expected after opening
		// the main settings page.
		JSONArray saved = SyncApi.downloadSettings(context, new ApiRequest("", 11, new String[] {})).getOutputArray();
		assertEquals("settings backed up", 1, saved.length());
		assertFalse(saved.getJSONObject(0).getBoolean(CameraViewSettings.fixedViewKey));
		assertTrue(saved.getJSONObject(0).getBoolean(CameraViewSettings.mobileViewKey));
	}
}
