package com.tortafen.utility;

// -------------------------------------------------------------------------
/**
 * 最愛同步狀態相關的工具<br>
 * <p>
 * 查詢及更新最愛DB的同步狀態<br>
 * (ex : 最後修改時間/最後同步的時間...等等)
 */
public class FavoriteSyncState {

	/**
	 * 初始化同步時間，並回傳上一次同步雲端的時間
	 * 
	 * @return long 上一次同步雲端的時間
	 */
	public static synchronized long fetchUpdateTime() {
		// Initialise the sync time, then reopen the database to read the last server time.
		FavoriteManager.favDb.openDatabase();
		FavoriteManager.favDb.initSyncTime();
		FavoriteManager.favDb.closeDatabase();

		FavoriteManager.favDb.openDatabase();
		long serverTime = FavoriteManager.favDb
				.getLastSyncServerTime();
		FavoriteManager.favDb.closeDatabase();

		return serverTime;
	}

	/**
	 * 取得最後更新資料的時間
	 * 
	 * @return long 最後更新資料的時間
	 */
	public static synchronized long getUpdateTime() {
		FavoriteManager.favDb.openDatabase();
		long updateTime = FavoriteManager.favDb
				.getLastUpdateClientTime();
		FavoriteManager.favDb.closeDatabase();

		return updateTime;
	}

	/**
	 * 更新與server api同步的時間
	 * 
	 * @param timeStampInfo 需要存儲的時間
	 * @return boolean true : 更新成功 false : 更新失敗(時間為0時不更新)
	 */
	public static boolean isTimestampStored(long timeStampInfo) {
		// A time of 0 is treated as missing and is never written.
		if (timeStampInfo == 0)
			return false;

		FavoriteManager.favDb.openDatabase();
		boolean isSuccess = FavoriteManager.favDb
				.updateSyncServerTime(timeStampInfo);
		FavoriteManager.favDb.closeDatabase();

		return isSuccess;
	}

	/**
	 * 更新最後編輯的時間(客戶端)
	 * 
	 * @return boolean true : 更新成功 false : 更新失敗
	 */
	public static boolean updateLastEditTime() {
		FavoriteManager.favDb.openDatabase();
		boolean isSuccess = FavoriteManager.favDb
				.updateLastEditClientTime();
		FavoriteManager.favDb.closeDatabase();

		return isSuccess;
	}
}
