package com.tortafen;

import android.content.Context;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.UpdateCheckResult;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.views.DownloadItem;

import java.util.ArrayList;

/**
 * The update check of the launch: at most once a day (the day of the last successful check is
 * kept as "VersionUpdateSearch") and only with a network, the server is asked for pending map,
 * app and package updates (kinds 0, 1 and 7).
 */
public class UpdateChecker {

	static ArrayList<DownloadItem> pendingUpdates = new ArrayList<DownloadItem>();

	public static boolean isCheckNeeded(Context context) {
		if (!AppUtils.isNetworkConnected(context))
			return false;
		return !today().equals(NaviSettings.getVersionUpdateSearch(context));
	}

	/**
	 * Asks the server and keeps the pending updates; a failed call keeps none and leaves the check
	 * due.
	 */
	public static void runCheck(Context context) {
		pendingUpdates = new ArrayList<DownloadItem>();
		UpdateCheckResult result = CouponContentApi.fetchContent(context, 4, false);
		if (result == null || !result.isSuccess())
			return;
		addAll(result.getUpdatesOfKind0());
		addAll(result.getUpdatesOfKind1());
		addAll(result.getUpdatesOfKind7());
		NaviSettings.setVersionUpdateSearch(context, today());
	}

	static void addAll(ArrayList<DownloadItem> items) {
		if (items != null)
			pendingUpdates.addAll(items);
	}

	public static ArrayList<DownloadItem> getPendingUpdates() {
		return pendingUpdates;
	}

	static String today() {
		return TextFormatUtil.formatDate(System.currentTimeMillis() / 1000, false);
	}
}
