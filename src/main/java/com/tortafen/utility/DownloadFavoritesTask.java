/*
 * Downloads the server's favorites in the background, then imports them into the local favorites
 * database, stores the sync time and moves on to the next screen. onPreExecute shows a progress
 * dialog only when isModifingData is set, doInBackground sends an ApiRequest through SyncApi, and
 * onPostExecute dismisses the dialog, applies the result and finishes the calling activity. The
 * task casts context to Activity, so it must be started from an Activity. The import writes
 * through the shared FavoriteManager.favDb, which must be set before a success result arrives.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoFav;

import org.json.JSONArray;

final class DownloadFavoritesTask extends
		AsyncTask<Void, Void, DownloadFavoriteResult> {
	final boolean isModifingData;
	final Context context;
	/**
	 * Server update time supplied by the caller; it is stored only on success, and a value of 0 is
	 * never stored.
	 */
	final long timestamp;
	/**
	 * Page code of the caller: 7 and 8 reopen the favorites list, 2 opens the activity UIHome
	 * picks next, and any other code only imports.
	 */
	final int comeFromWhere;

	Dialog progressDialog = null;

	DownloadFavoritesTask(boolean isModifingData, Context context,
			long timestamp, int comeFromWhere) {
		this.isModifingData = isModifingData;
		this.context = context;
		this.timestamp = timestamp;
		this.comeFromWhere = comeFromWhere;
	}

	@Override
	protected DownloadFavoriteResult doInBackground(Void... params) {
		return downloadFavorites(params);
	}

	@Override
	protected void onPostExecute(DownloadFavoriteResult result) {
		handleDownloadResult(result);
	}

	@Override
	protected void onPreExecute() {
		if (isModifingData) {
			progressDialog = AppUtils.createProgressDialog(context,
					R.string.download_favorite, R.string.ui_dialog_body_msg_wait, this);
			progressDialog.show();
		}
	}

	protected DownloadFavoriteResult downloadFavorites(Void... params) {
		String[] getting = new String[] {};
		ApiRequest request = new ApiRequest("", 1, getting);
		DownloadFavoriteResult result = SyncApi.downloadFavorites(context,
				request);

		return result;
	}

	protected void handleDownloadResult(DownloadFavoriteResult downloadResult) {
		int result = downloadResult.getResultCode();
		final String str;
		if (isModifingData && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		switch (result) {
		case 1: // result success
			UserInfoPrefs.setSyncOnceFavoriteList(context, true);
			applyDownloadedFavorites(downloadResult.getFavorites());

			str = context.getString(R.string.download_favorite);

			// FavoriteSyncState skips a timestamp of 0, leaving the previously stored sync time in
			// place.
			FavoriteSyncState.isTimestampStored(timestamp);

			break;
		default:
			str = context.getString(R.string.sync_error);
			break;
		}// end switch(result)

		// The toast appears only in the visible mode, but the activity below is finished in every
		// case, success or error.
		if (isModifingData) {
			AppUtils.showToast((Activity) context, str);
		}
		((Activity) context).finish();

	}

	void applyDownloadedFavorites(JSONArray favorites) {
		saveFavoritesToDb(favorites);

		if (comeFromWhere == 7 || comeFromWhere == 8) {

			Intent intent = new Intent(context, UIInfoFav.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Extra 3 marks a non-empty download and 5 an empty one; for example, an empty array
			// from the server gives 5.
			if (favorites.length() > 0) {
				intent.putExtra("backupOrUploadAfterLogin", 3);
			} else {
				intent.putExtra("backupOrUploadAfterLogin", 5);
			}

			// Without isModifingData the intent is built but no activity is started.
			if (isModifingData) {
				context.startActivity(intent);
			}
		} else if (comeFromWhere == 2) {
			Class<?> nextActivity = UIHome.getNextActivityClass(context);
			final Intent i = new Intent(context, nextActivity);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			if (isModifingData) {
				context.startActivity(i);
			}
		}
	}

	/**
	 * The database is opened only for the import and closed right after it.
	 */
	void saveFavoritesToDb(JSONArray favorites) {
		FavoriteManager.favDb.openDatabase();
		FavoriteManager.favDb.importFromJson(favorites);
		FavoriteManager.favDb.closeDatabase();
	}
}
