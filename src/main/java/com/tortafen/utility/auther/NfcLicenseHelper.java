/*
 * Validates an NFC launch intent whose data URI query has the form id&checksum. The checksum must
 * equal the first 16 hex digits, uppercased, of an MD5 over a fixed prefix plus the id. Parsing
 * leaves nfcId and checksum in static fields, which NfcRegisterTask sends to the server and
 * onRegisterSuccess persists, so verifyNfcUri must run before either. The class also picks the
 * activity to launch from the license, disclaimer and home-location state, and starts the register
 * and clear-permission background tasks.
 */
package com.tortafen.utility.auther;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.util.Log;
import android.widget.Toast;

import com.tortafen.OpeningActivity;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.navi.NaviEngine;
import com.tortafen.ui.UIDeclareActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.GoogleStdMatsuPrefs;
import com.tortafen.utility.NaviSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.Executors;

public class NfcLicenseHelper {

	/**
	 * Logging switch read by the tasks in this package. It is true only when both the matsu debug
	 * flag and general debug logging are on.
	 */
	static final boolean debugEnabled = DebugLogger.matsuDebug && DebugLog.isEnabled();
	
	private static boolean licensePassed = false;
	private static boolean registerSuccess = false;
	/**
	 * Filled by verifyNfcUri from the last URI it parsed, even when that checksum then fails.
	 * These stay empty until a URI containing & has been parsed.
	 */
	static String checksum = "";
	static String nfcId = "";
	
	public static boolean verifyNfcIntentState(Context context, Intent intent) {

		// Only app version values 50, 0, 10 and 60 accept an NFC tag. Any other value makes the
		// whole check false, whatever the tag holds.
		boolean isVersionPass = (AppVersionInfo.getVersion(context) == 50) ||
								(AppVersionInfo.getVersion(context) == 0) ||
								(AppVersionInfo.getVersion(context) == 10) ||
								(AppVersionInfo.getVersion(context) == 60);

		boolean isVaildMatsuNfcTag = isValidNfcIntent(intent);
		boolean isNfcTagCall = false;

		// licensePassed is only ever set to true here, so a failed check keeps whatever value the
		// flag already had.
		if(isVersionPass && isVaildMatsuNfcTag){
			setLicensePassed(true);
			isNfcTagCall = true;
		}else{
			isNfcTagCall = false;
		}

		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "isVersionPass :"+ isVersionPass);
		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "isVaildMatsuNfcTag :"+ isVaildMatsuNfcTag);
		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "isNfcTagCall :"+ isNfcTagCall);

		return isNfcTagCall;

	}

	public static boolean isValidNfcIntent(Intent intent) {

		boolean isGetIntent = false;
		boolean isVaildMatsuNfcData = false;
		boolean isNfcIntent = false;

		if(intent != null){
			isGetIntent = true;
		}

		// Only NDEF_DISCOVERED counts. An intent with another action, or none, returns false
		// without its data being read.
		if(intent.getAction() != null && intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
			isNfcIntent = true;
		}

		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "is NFC Intent :"+ isNfcIntent);

		if(isGetIntent && isNfcIntent) {
			Uri uri = intent.getData();
			isVaildMatsuNfcData = verifyNfcUri(uri);
			DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "is Vaild NFC Data :"+ isVaildMatsuNfcData);
		}

		return isVaildMatsuNfcData;
	}

	public static boolean verifyNfcUri(Uri uri) {

		boolean isVaildMatsuNfcData = false;

		if (uri == null) {
			Log.d("MatsuLicenseHelper", "getIntent().getData() is null");
		} else {
			// The still-encoded query is used, so percent escapes in the id or checksum take part
			// in the comparison exactly as written.
			String uriData = uri.getEncodedQuery();

			// Only the first two &-separated parts are used and any later parts are ignored. A
			// query without & leaves the stored id and checksum as they were and returns false.
			if (uriData.contains("&")) {
				String[] data = uriData.split("&");

				nfcId = data[0]; // NFC ID
				checksum = data[1];

				isVaildMatsuNfcData = verifyChecksum(nfcId, checksum);
			}
		}

		return isVaildMatsuNfcData;
	}

	private static boolean verifyChecksum(String nfcID, String checkSum) {

		boolean isVaild = false;
		String compareString = "";

		if (nfcID != null && checkSum != null) {

			DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "nfcId: " + nfcID);
			DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "checkSum: " + checkSum);

			// Example: the 32 lowercase hex digits of the digest are cut to their first 16 and
			// uppercased. The tag's checksum part must be exactly those 16 uppercase characters.
			compareString = normalizeNfcId(computeChecksum(nfcID));
			isVaild = compareString.equals(checkSum);

			DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "compareString: " + compareString);
			DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "isVaild: " + isVaild);
		}

		return isVaild;
	}

	private static String normalizeNfcId(String nfcId) {

		String id = "";

		// Input shorter than 16 characters, or null, yields an empty string instead of throwing.
		if (nfcId != null && nfcId.length() >= 16) {
			id = nfcId.substring(0, 16).toUpperCase();
		}

		return id;
	}

	private static String computeChecksum(String id) {

		String checksum = "";

		// The fixed prefix is part of the hashed bytes, so changing it changes the expected
		// checksum of every existing tag.
		id = "YOUR_NFC_CHECKSUM_SALT" + id;

		try {

			MessageDigest messageDigest;

			messageDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the bytes hashed for non-ASCII ids
			// depend on that charset.
			messageDigest.update(id.getBytes());

			byte[] md5 = messageDigest.digest();

			StringBuilder hexString = new StringBuilder();

			for (byte b : md5) {

				// Masking with 0xFF turns a negative byte into 0..255, and the loop pads single
				// digits: byte 0x0A becomes "0a". Each byte therefore adds exactly two hex digits.
				String h = Integer.toHexString(0xFF & b);

				while (h.length() < 2) {
					h = "0" + h;
				}

				hexString.append(h);

			}


			checksum = hexString.toString();

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();

		}

		return checksum;
	}

	public static void setRegisterSuccess(boolean value) {
		registerSuccess = value;
	}

	public static boolean isRegisterSuccess() {
		return registerSuccess;
	}

	public static void setLicensePassed(boolean value) {
		licensePassed = value;
	}

	public static boolean isLicensePassed() {
		return licensePassed;
	}


	/**
	 * Reports whether the top activity of the most recent task has a class name containing UIHome.
	 * getLaunchIntent only logs this value and does not branch on it.
	 */
	private static boolean isUiHomeOnTop(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		List< ActivityManager.RunningTaskInfo > taskList = manager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo task = taskList.get(0);
		ComponentName cn = task.topActivity;
		String className = cn.getClassName();
		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "cn.getClassName():"+className);
		return className.contains("UIHome");
	}
	
	/**
	 * An unregistered app goes to OpeningActivity, which gets the new-task and reset flags only
	 * when the engine is initialised. A registered app goes to UIHome, or to UIDeclareActivity
	 * when the disclaimer has not been shown yet. licensePassed is set to true on every call.
	 */
	public static Intent getLaunchIntent(Context context) {

		boolean hasRegistered = LicenseChecker2.isLicensed(context);
		boolean isEngineReady = NaviEngine.isEngineInitOk();
		boolean hasSettingHome = hasHomeSetting(context);

		boolean hasShowedDeclard = NaviSettings.isDeclareScreen(context);
		
		boolean homeFragmentOnTop = isUiHomeOnTop(context);
		
		setLicensePassed(true);
		Intent intent = getOpeningIntent(context);
		
		DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper",
				"hasRegistered :"+ hasRegistered +
				"\nisEngineReady :"+ isEngineReady +
				"\nhasSettingHome :" + hasSettingHome +
				"\nhasShowedDeclard :" + hasShowedDeclard +
				"\nisUiHomeOnTop:" + homeFragmentOnTop);
		
		if (!hasRegistered) {//0.尚未註冊
			setRegisterSuccess(false);

			if(isEngineReady){
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);				
			}
		} else {
			intent = getHomeIntent(context);
			    if (!hasShowedDeclard) {// 4.放免責宣告
				DebugLogger.log(DebugLogger.matsuDebug, "MatsuLicenseHelper", "getDeclareIntent");
				intent = getDeclareIntent(context);
			    }
			    
			    // With no home location, a toast is shown but the chosen intent is still returned.
			    // Only with a home location are the navigation point lists cleared and
			    // registerSuccess set to true.
			    if (!hasSettingHome) {
				Toast.makeText(context, "尚未設定家的位置", Toast.LENGTH_SHORT).show();
			    } else { 				
				    initNavigationEngines(context);//<---開始初始化Navi Engines
				    setRegisterSuccess(true);//<---設定註冊成功!
			    }

			    
		    }
		

		return intent;

	}

	/**
	 * Each call creates a new cached thread pool for a single task. The callback receives
	 * onRegisterStart on the UI thread before the request is sent.
	 */
	public static void startNfcRegister(Context context, RegisterCallback listener) {
		NfcRegisterTask task = new NfcRegisterTask(listener, context);
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}

	public static void checkAndClearPermission(Context context) {
		ClearPermissionTask task = new ClearPermissionTask(context);
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/**
	 * Persists the checksum and NFC id captured by the last verifyNfcUri, so call it only after a
	 * tag has been parsed. ClearPermissionTask later reads these stored values back and resends
	 * them.
	 */
	public static void onRegisterSuccess(Context context){
		
		DebugLog.log("MatsuLicenseHelper", "setSuccess");

		GoogleStdMatsuPrefs.setGoogleStdMatsuSuccess(context);
		GoogleStdMatsuPrefs.saveGoogleStdMatsuValue(context, NfcLicenseHelper.checksum);
		GoogleStdMatsuPrefs.setGoogleStdMatsuValue(context, NfcLicenseHelper.nfcId);

	}

	private static Intent getDeclareIntent(Context context) {

		Intent intent = UIDeclareActivity.createIntent(context);
		
		intent.setAction(Intent.ACTION_MAIN);

		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		return intent;
	}


	/**
	 * Carries no flags of its own. getLaunchIntent adds flags only in the unregistered,
	 * engine-ready case.
	 */
	private static Intent getOpeningIntent(Context context) {

		Intent intent = new Intent(context, OpeningActivity.class);

		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		return intent;
	}

	private static Intent getHomeIntent(Context context) {

		Intent intent = new Intent(context, UIHome.class);

		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
		return intent;

	}
	
	
	/**
	 * Only runs the clear-permission task, and only when a network is available. Otherwise it does
	 * nothing.
	 */
	public static void checkAndRegister(Context context) {

		if (ApiHelper.isNetworkAvailable(context)) {
			checkAndClearPermission(context);
		}

		
	}
	
	/**
	 * An empty home location string counts as not set.
	 */
	public static boolean hasHomeSetting(Context context) {

		return !NaviSettings.getHomeLocation(context).isEmpty();
	}
	
	/**
	 * Only empties the start and destination point lists of NaviEngine. Nothing else is reset
	 * here.
	 */
	public static void initNavigationEngines(Context context) {
		NaviEngine.getStartTargets().clearPoints();
		NaviEngine.getDestTargets().clearPoints();
	}

}
