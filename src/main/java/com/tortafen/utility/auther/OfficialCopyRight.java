package com.tortafen.utility.auther;

import android.content.Context;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.RegistrationPrefs;

import java.util.concurrent.Executors;

public class OfficialCopyRight {

	public static final boolean debugMode = com.tortafen.utility.DebugLogger.officialN5Debug;

	public static void checkOfficialCopyRight2(Context context) {
		
		boolean networkStatus = ApiHelper.isNetworkAvailable(context);
		boolean isOfficialVersion = AppVersionInfo.getVersion(context) == 1000;
		// All values are computed and logged before the network test, so isOfficialRegistered runs
		// even when offline.
		boolean hasNotChecked = !RegistrationPrefs.isCheckLicenseCopyright(context);
		boolean isRegister = OfficialRegistrationChecker.isOfficialRegistered(context);
		
		DebugLogger.log(debugMode, "OfficialN5","checkOfficialCopyRight(), isRegister: " + isRegister + 
				", hasNotChecked: " + hasNotChecked + 
				", isOfficialVersion: " + isOfficialVersion);
		
		if (!networkStatus) return;
		
		if ( isOfficialVersion && isRegister && hasNotChecked ) {
			startOfficialRecheck(context);
		}
	}
	
	public static void startOfficialRecheck(Context context) {
		OfficialRecheckTask task= new OfficialRecheckTask(context);
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
