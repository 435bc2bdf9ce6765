/*
 * Checks the favorite sync state with the server and then downloads, uploads, shows a choice
 * dialog or closes the screen. onPreExecute sets FavoriteManager.forceRefresh and shows a progress
 * dialog, and doInBackground fetches FavSyncInfo. onPostExecute clears the flag, dismisses the
 * dialog and acts on the type returned by FavoriteManager.resolveSyncType. context must be an
 * Activity, since several paths finish it or show a toast through it.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.model.request.ApiRequest;

// -------------------------------------------------------------------------
/**
 * 最愛同步任務
 * <p>
 * 檢查最愛同步狀態，而根據情況來決定是否啟動{@link UploadFavoritesTask}或{@link DownloadFavoritesTask}
 */
final class SyncFavoritesTask extends AsyncTask<Void, Void, FavSyncInfo> {
	final Context context;
	final int comeFromWhere;
	ProgressDialog progressDialog = null;

	SyncFavoritesTask(Context context, int comeFromWhere) {
		this.context = context;
		this.comeFromWhere = comeFromWhere;
	}

	@Override
	protected FavSyncInfo doInBackground(Void... params) {
		return fetchSyncResult(params);
	}

	@Override
	protected void onPostExecute(FavSyncInfo result) {
		handleSyncResult(result);
	}

	@Override
	protected void onPreExecute() {
		FavoriteManager.forceRefresh = true;

		progressDialog = AppUtils.createProgressDialog(
				context, R.string.sync_favorite, R.string.ui_dialog_body_msg_wait, this);
		progressDialog.show();
	}

	protected FavSyncInfo fetchSyncResult(Void... params) {
		String[] getting = new String[] {};
		ApiRequest request = new ApiRequest("", 2, getting);

		FavSyncInfo syncResult = SyncApi.fetchSyncInfo(context, request);

		return syncResult;
	}

	protected void handleSyncResult(FavSyncInfo syncResult) {
		FavoriteManager.forceRefresh = false;

		int result = syncResult.getResultCode();
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Any result code other than 1 shows the sync error toast and leaves the activity open.
		switch (result) {
		case 1:
			dispatchSyncResult(syncResult);

			break;
		default:
			String str = context.getString(R.string.sync_error);
			AppUtils.showToast((Activity)context, str);
			break;
		}
	}

	void dispatchSyncResult(FavSyncInfo syncResult) {
		int syncResultCode = FavoriteManager.resolveSyncType(context, syncResult);

		switch (syncResultCode) {
		// 下載server端資料
		case 0:
		// Types 0 and 2 download in visible mode, so DownloadFavoritesTask later finishes the
		// activity itself.
		case 2: {
			FavoriteTaskLauncher.startDownloadTask(context, true, comeFromWhere, syncResult.getServerUpdateTime());
			break;
		}
			// 上傳本地端資料
		case 1: {
			// The upload runs silently on its own executor, while this activity is finished
			// immediately.
			FavoriteTaskLauncher.startUploadTask(context, false);
			((Activity) context).finish();
			break;
		}
			// 讓使用者選擇同步方式
		case 3: {
			SyncDialogHelper.showSyncDialog(context, syncResult, comeFromWhere);
			break;
		}
		case 4: {
			// Type 4 marks the list as synced; pages 7 and 8 stay open and every other page is
			// closed.
			boolean needFinish = (comeFromWhere == 7 ||
					comeFromWhere == 8) ? false : true;

			//set && finish
			UserInfoPrefs.setSyncOnceFavoriteList(context, true);
			if (needFinish) {
				((Activity)context).finish();
			}
			break;
		}
		// An unknown type just closes the activity.
		default: {
			((Activity) context).finish();
			break;
		}
		}
	}

}
