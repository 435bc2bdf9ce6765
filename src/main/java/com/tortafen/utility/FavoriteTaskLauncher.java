package com.tortafen.utility;

import android.content.Context;

import java.util.concurrent.Executors;

// -------------------------------------------------------------------------
/**
 * 最愛同步用的啟動器
 * <p>
 * 在不同情形會啟動不同情形的同步任務<br> 
 * example 1 : 檢查需不需要同步，是啟動 {@link SyncFavoritesTask}<br>
 * example 2 : 上傳本地端資料時啟動 {@link UploadFavoritesTask}<br>
 * example 3 : 下載server資料時啟動 {@link DownloadFavoritesTask}
 */
public class FavoriteTaskLauncher {

	/**
	 * 準備做同步任務
	 * 
	 * @param context
	 * @param comeFromWhere 從哪個頁面來的
	 */
	public static void startSyncTask(Context context, int comeFromWhere) {
		// Uses the default AsyncTask executor.
		new SyncFavoritesTask(context, comeFromWhere).execute();
	}

	/**
	 * 上傳資料到server
	 * 
	 * @param context
	 * @param isModifyingData 是否顯示進度對話框與結果訊息
	 */
	public static synchronized void startUploadTask(Context context, boolean isModifyingData) {
		// Each call runs on a newly created cached thread pool, so uploads do not wait behind
		// other AsyncTasks on the default executor.
		new UploadFavoritesTask(context, isModifyingData)
				.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 從server下載資料
	 * 
	 * @param context
	 * @param isModifyingData 是否顯示進度對話框與結果訊息
	 * @param comeFromWhere 從哪個頁面來的
	 * @param latestFavoriteTime server的最後更新時間
	 */
	public static void startDownloadTask(Context context, boolean isModifyingData, int comeFromWhere, long latestFavoriteTime) {
		new DownloadFavoritesTask(isModifyingData, context, latestFavoriteTime, comeFromWhere).execute();
	}

	/**
	 * 執行程式起來後做的同步任務線
	 * 
	 * @param context
	 */
	public static void startSyncThread(Context context) {
		// Runs on a plain thread with no UI feedback; the result is only stored in preferences.
		FavoriteSyncRunnable runnable = new FavoriteSyncRunnable(context);
		new Thread(runnable).start();
	}

}
