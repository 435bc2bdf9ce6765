/*
 * Connects this app with an external dispatch app, in its release or test package. It detects
 * which one is installed, launches it, and uses a static flag to record whether this app was
 * opened from it. It also works out a status code from the license and map data, and
 * getSoftMobileStatus feeds isStatusValid and getStatusMessage. Actions gated by runIfPermitted
 * and hasPermission run only for app version value 1014.
 */
package com.tortafen.utility.auther;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.n5.license.LicenseChecker2;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.ui.navi.MapViewActivity;

public class SoftMobileHelper {
	
	/**
	 * Set by checkSoftMobileExtra and cleared only by consumeSoftMobileFlag, so the first consumer
	 * after a launch sees true exactly once.
	 */
	public static boolean fromSoftMobile = false;
	
	public static boolean isSoftMobileInstalled(Context context) {
		
		String pkgName = "com.sks.dispatch";
		return isPackageInstalled(context, pkgName);
	}

	public static boolean isSoftMobileTestInstalled(Context context) {
		
		String pkgName = "com.sks.dispatchtest";
		return isPackageInstalled(context, pkgName);
	}
	
	public static boolean isPackageInstalled(Context context, String pkgName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		
		try {
			// Any failure, not only a missing package, is reported as not installed.
			pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
			installed = true;
		} catch (NameNotFoundException e) {
			installed = false;
		} catch (Exception e) {
			e.printStackTrace();
			installed = false;
		}
		
		return installed;
	}
	
	public static void checkSoftMobileExtra(Activity activity) {
		Intent intent = activity.getIntent();

		if (intent != null) {
			// Overwritten on every call, so an intent without the extra resets the flag to false.
			// A null intent leaves it unchanged.
			fromSoftMobile = intent.getBooleanExtra("FROM_SOFT_MOBILE", false);
		}		
	}
	
	public static boolean hasBindServiceFrom(Intent intent) {
		
		if (intent != null) {
			String from = intent.getStringExtra("BindServiceFrom");
			
			if (from != null) {
				
				return from.equals("SoftMobile");
			}
		}

		return false;
	}

	public static void openMapView(Activity activity) {

		Intent intent = new Intent(activity, MapViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		activity.startActivity(intent);
	}

	public static void runIfPermitted(Context context, Runnable runnable) {
		if (runnable == null) return;

		if (AppVersionInfo.isVersion(context, 1014)) {
			runnable.run();
		}
	}

	public static void launchSoftMobile(Context context) {
		String pkgName = "com.sks.dispatch";

		// The release package wins when both are installed. When neither is installed, the release
		// name stays; getLaunchIntentForPackage then returns null and the toast is shown.
		if (isSoftMobileInstalled(context)) {
			pkgName = "com.sks.dispatch";
		} else if (isSoftMobileTestInstalled(context)) {
			pkgName = "com.sks.dispatchtest";
		}

		Intent dispatch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
		
		if (dispatch != null){
			dispatch.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			context.startActivity(dispatch);
		} else {
			Toast.makeText(context, "Not Found SoftMobile App", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Reads and clears the flag in one step. It returns true at most once for each
	 * checkSoftMobileExtra call that found the extra.
	 */
	public static boolean consumeSoftMobileFlag() {
		
		boolean bln = false;
		
		if (fromSoftMobile) {
			bln = true;
			fromSoftMobile = false;
		}
		
		return bln;
	}
	
	public static int getSoftMobileStatus(Context context) {
		
		//SoftMobile 狀態
		//0:無使用資格
		//1:無地圖資料
		//2:資料到期
		//9:可使用
		
		int status = 0;
		
		//無License
		if (context != null && LicenseChecker2.isLicensed(context)) {
			
			try {
				
				// Without a context or license, the method returns 0. An empty or missing map
				// version returns 1 at once.
				String db = AppStateFlags.getMapVersion(context);
				
				if (db == null || db.isEmpty()) {
					return 1;
				}
				
				// checkExpiry true leads to 9 and false leads to 2. An exception leaves status at
				// 0, so it also ends as 2.
				status = LicenseChecker2.checkExpiry(context, db) ? 1 : 0;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (status == 0) {
				status = 2;
			} else {
				status = 9;
			}
		}
		
		return status;
	}
	
	public static boolean isStatusValid(int status) {
		
		boolean bln = (status == 9);
		
		return bln;
	}
	
	public static String getStatusMessage(Context context, int status) {
		
		// Only 0, 1 and 2 map to a message string. Check isStatusValid first, since status 9 has
		// no case here.
		int resId = 0;
		
		switch (status) {
		case 0:
			resId = R.string.soft_mobile_app_not_validate_hint;
			break;
		case 1:
			resId = R.string.soft_mobile_app_db_not_exist;
			break;
		case 2:
			resId = R.string.soft_mobile_app_db_timeout;
			break;
		}
		
		return context.getString(resId);
	}

	public static String getSoftMobileVersion(Activity act) {
		String version = "";

		try {
			PackageManager manager = act.getPackageManager();
			ApplicationInfo applicationInfo = manager.getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);

			Bundle bundle = applicationInfo.metaData;

			if (bundle != null) {
				// Reads this app's own manifest meta-data, not the other app's. It returns an
				// empty string when there is no meta-data bundle or the lookup throws, and null
				// when the bundle lacks the key.
				version = bundle.getString("softmobile_ver");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}
	
	public static boolean hasPermission(Context ctx) {
		return AppVersionInfo.isVersion(ctx, 1014);
	}
}
