/*
 * Background job that asks the server for favorite sync info and decides whether later syncing is
 * needed. It compares the server update time with the local edit time from FavoriteSyncState, then
 * checks whether both sides hold no favorites, and writes the decision to UserInfoPrefs. It runs
 * off the UI thread, started by FavoriteTaskLauncher.startSyncThread, and creates
 * FavoriteManager.favDb when it is still null.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.api.SyncApi;
import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.model.request.ApiRequest;

// -------------------------------------------------------------------------
/**
 * 執行程式時要做的同步任務線
 * <p>
 * 比對本地端和server的最愛更新時間與筆數，決定之後是否需要同步
 */
final class FavoriteSyncRunnable implements Runnable {
	final Context context;

	FavoriteSyncRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		String skey = UserInfoPrefs.getSavedPassword(context);
		String[] getting = new String[] {};
		// Unlike SyncFavoritesTask, this request carries the saved password as its first argument.
		ApiRequest request = new ApiRequest(skey, 2, getting);
		FavSyncInfo syncInfo = SyncApi.fetchSyncInfo(context, request);

		long localClientTime = FavoriteSyncState.getUpdateTime();
		long lastSyncServerTime = 0;
		int count = 0;
		// A null response leaves both the server time and the count at 0, so it matches only a
		// local time of 0 or falls through to the both-empty check.
		if (syncInfo != null) {  // response is valid
			lastSyncServerTime = syncInfo.getServerUpdateTime();
			count = syncInfo.getFavoriteCount() ;
		}
		if (FavoriteManager.favDb == null) {
			FavoriteManager.favDb = new FavoriteDbAdapter(context);
		}

		// Behaviour 0 together with the sync-once flag records that nothing needs syncing; for
		// example, server 500 and local 500 take this branch.
		if (lastSyncServerTime == localClientTime) {
			// don't auto sync because latest is same
			UserInfoPrefs.setBehavoirAfterSyncServerFavoriteData(context, 0);
			UserInfoPrefs.setSyncOnceFavoriteList(context, true);
		}else if(count == 0 && FavoriteDbHelper.getFavoriteCount(FavoriteManager.favDb) == 0) {
			UserInfoPrefs.setBehavoirAfterSyncServerFavoriteData(context, 0);
			UserInfoPrefs.setSyncOnceFavoriteList(context, true);
			DebugLogger.log(FavoriteManager.DEBUG, "FavoriteHelper", "Favorite data both empty!");
		}
		else {
			// Behaviour 1 leaves the sync-once flag unchanged.
			UserInfoPrefs.setBehavoirAfterSyncServerFavoriteData(context, 1);
		}

		// The flag is read back only for the debug log.
		boolean isSyncOnce = UserInfoPrefs.isSyncOnceFavoriteList(context);
		DebugLogger.log(FavoriteManager.DEBUG, "FavoriteHelper",
				"local Client Update Time:" + localClientTime);
		DebugLogger.log(FavoriteManager.DEBUG, "FavoriteHelper",
				"server Update Time      :" + lastSyncServerTime);
		DebugLogger.log(FavoriteManager.DEBUG, "FavoriteHelper",
				"SyncOnceWhenOpenFavoirteList:" + isSyncOnce);
	}
}
