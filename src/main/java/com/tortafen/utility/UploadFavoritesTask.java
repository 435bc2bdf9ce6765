/*
 * Uploads the local favorites to the server; on success it marks the list as synced and stores the
 * server's upload time. onPreExecute stamps the local edit time and shows a progress dialog only
 * when isModifingData is set. doInBackground exports the database as a JSON string through
 * FavoriteDbHelper and sends it with SyncApi. Unlike the download task, it never finishes the
 * activity.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.request.ApiRequest;

final class UploadFavoritesTask extends
		AsyncTask<Void, Void, DownloadFavoriteResult> {
	final Context context;
	final boolean isModifingData;
	Dialog progressDialog = null;

	UploadFavoritesTask(Context context, boolean isModifingData) {
		this.context = context;
		this.isModifingData = isModifingData;
	}

	@Override
	protected DownloadFavoriteResult doInBackground(Void... params) {
		return uploadFavorites(params);
	}

	@Override
	protected void onPostExecute(DownloadFavoriteResult result) {
		handleUploadResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Stamps the local last-edit time before the upload begins.
		FavoriteSyncState.updateLastEditTime();

		if (DebugLog.isEnabled()) {
			Toast.makeText(context, "upload favorite data", Toast.LENGTH_SHORT).show();
		}

		if (isModifingData) {
			progressDialog = AppUtils.createProgressDialog(context,
					R.string.upload_favorite,
					R.string.ui_dialog_body_msg_wait, this);
			progressDialog.show();
		}
	}

	protected DownloadFavoriteResult uploadFavorites(Void... params) {
		String skey = FavoriteDbHelper.getFavoriteKey(FavoriteManager.favDb);
		// The exported JSON string is the only payload value in the request.
		String[] putting = new String[] { skey };
		ApiRequest request = new ApiRequest("", 0, putting);
		DownloadFavoriteResult result = SyncApi.uploadFavorites(context,
				request);

		return result;
	}

	protected void handleUploadResult(DownloadFavoriteResult uploadResult) {
		int result = uploadResult.getResultCode();
		final String str;
		// progressDialog is created only when isModifingData is set, so the flag must be checked
		// before the dialog is touched.
		if (isModifingData && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		switch (result) {
		case 1: // result success
			UserInfoPrefs.setSyncOnceFavoriteList(context, true);
			// An upload time of 0 leaves the stored sync time unchanged.
			FavoriteSyncState.isTimestampStored(uploadResult
					.getLastUploadTime());
			str = context.getString(R.string.upload_fav_success);
			break;
		default:
			str = context.getString(R.string.sync_error);
			break;
		}// end switch(result)

		// Silent uploads report neither success nor failure.
		if (isModifingData) {
			AppUtils.showToast((Activity) context, str);
		}
	}

}
