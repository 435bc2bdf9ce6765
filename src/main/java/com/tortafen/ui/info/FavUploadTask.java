/*
 * Uploads the local favorites behind a progress dialog and reports the outcome with a toast.
 * Result code 1 shows a success message, and any other code shows an error message. The request
 * carries the favorite key read from the database as its only id.
 */
package com.tortafen.ui.info;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.FavoriteDbHelper;

class FavUploadTask extends AsyncTask<Void, Void, DownloadFavoriteResult> 
{
	final UIInfoFav fav;
	final Context context;
	
	/**
	 * Typed as Dialog because it only needs show, isShowing and dismiss; it is assigned in
	 * onPreExecute.
	 */
	Dialog progressDialog = null;
	
	FavUploadTask(UIInfoFav _fav, Context context)
	{
		fav = _fav;
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() 
	{
		progressDialog = AppUtils.createProgressDialog(
				context, 
				R.string.upload_favorite, 
				R.string.ui_dialog_body_msg_wait, 
				this);
		
		progressDialog.show();
	}

	@Override
	protected DownloadFavoriteResult doInBackground(Void... params)
	{	
		return uploadFavorites(params);
	}

	@Override
	protected void onPostExecute(DownloadFavoriteResult result) 
	{
		showUploadResult(result);
	}

	/**
	 * Uploads the favorites, identified by the key read from the favorite DB.
	 */
	protected DownloadFavoriteResult uploadFavorites(Void... params)
	{	
		// Get attributes for the request.
		final String backupID = 
				FavoriteDbHelper.getFavoriteKey(fav.favDb);
		// A one-element id array sent with sync type 0, unlike the download request, which uses
		// type 1 with an empty array.
		final String[] IdArray = { backupID };

		// Cast request properties.
		ApiRequest request = 
				new ApiRequest("", 0, IdArray);

		// Call API and return the upload result.
		DownloadFavoriteResult result = 
				SyncApi.uploadFavorites(fav, request);

		return result;
	}

	protected void showUploadResult(DownloadFavoriteResult result)
	{
		// Dismiss progress dialog. 
		String msg;
		int outputCode = result.getResultCode();

		// Dismissed before the toast appears, and only if it is still showing.
		if (progressDialog.isShowing())
			progressDialog.dismiss();

		// Interpret the result code and show status message. 
		switch (outputCode)
		{
		case 1:
			msg = fav.getString(R.string.upload_fav_success);
			AppUtils.showToast(fav, msg);
			break;

		default:
			msg = fav.getString(R.string.upload_fav_error);
			AppUtils.showToast(fav, msg);
			break;
		}
	}
}
