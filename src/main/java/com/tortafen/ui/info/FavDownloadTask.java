/*
 * Downloads the backed-up favorites in the background behind a progress dialog, then restores them
 * into the local favorite database. For result code 1, an empty backup only shows an alert. If the
 * local table is empty, the backup is imported at once. If the table already has records, a
 * confirmation dialog is shown first, and its confirm button calls applyRestore. Any other result
 * code shows an error toast.
 */
package com.tortafen.ui.info;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.tortafen.api.SyncApi;
import com.tortafen.hami.std.R;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.request.ApiRequest;
import com.tortafen.utility.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

/** 
 * Task for downloading favorite data.
 */
class FavDownloadTask extends AsyncTask<Void, Void, DownloadFavoriteResult> 
{
	final UIInfoFav fav;
	final Context context;
	
	/**
	 * Created in onPreExecute and dismissed in showDownloadResult, so it is set once the task has
	 * started.
	 */
	ProgressDialog progressDialog = null;
	
	FavDownloadTask(UIInfoFav _fav, Context context)
	{
		fav = _fav;
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() 
	{
		progressDialog = AppUtils.createProgressDialog(
				context, 
				R.string.download_favorite, 
				R.string.ui_dialog_body_msg_wait, 
				this);
		
		progressDialog.show();
	}

	@Override
	protected DownloadFavoriteResult doInBackground(Void... params)
	{
		return downloadFavorites(params);
	}
	
	@Override
	protected void onPostExecute(DownloadFavoriteResult result) 
	{
		showDownloadResult(result);
	}
	
	/**
	 * Downloads the favorites; sync type 1 requests a download.
	 */
	protected DownloadFavoriteResult downloadFavorites(Void... params)
	{	
		final int SYNC_TYPE = 1; // sync type for downloading.
		final String[] ID_ARRAY = {};
		
		ApiRequest request =
				new ApiRequest("", SYNC_TYPE, ID_ARRAY);

		DownloadFavoriteResult result = SyncApi.downloadFavorites(fav, request);
			
		return result;	
	}
	
	protected void showDownloadResult(DownloadFavoriteResult result)
	{
		// Dismiss progress dialog. 
		String msg;
		int outputCode = result.getResultCode();
		
		// Dismissed only if it is still showing, because the dialog may already have been closed.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}

	 	// Interpret the result code and show status message. 
	 	switch(outputCode)
	 	{
		 	case 1:
		 		restoreFavorites(result.getFavorites());
		        break;
		        
		 	default:
		 	 	msg = fav.getString(R.string.error_download_favorite);
		 		AppUtils.showToast(fav, msg);
		        break;
	 	}
	}
	
	void restoreFavorites(JSONArray collection)
	{
		if(collection.length()==0){			
			String title = fav.getString(R.string.no_backup_favorite_data_title);
			String msg = fav.getString(R.string.no_backup_favorite_data_msg);
			AppUtils.showAlert(fav, title, msg);
			return;
		}

		// replace proper action for stored favorite data or not.
		fav.favDb.openDatabase();
		// The record count is read in its own open/close pair, and applyRestore opens the database
		// again. Whether the user is asked to confirm depends only on this count.
		int count = fav.favDb.countRecords();
		fav.favDb.closeDatabase();

		if(count==0){ // no previous data, do replace directly. 
			applyRestore(collection);
		}
		else{ // has previous data, thus ask before replacing.
			confirmRestore(collection);	
		}
	}
	
	void confirmRestore(JSONArray collection)
	{
		String time = "";
		
		try{
			// The confirmation message uses UploadTime from the first array element. If that field
			// is missing, the JSONException is printed and time keeps its initial value when it is
			// formatted into the message.
			time = collection.getJSONObject(0).getString("UploadTime");
		}
		catch(JSONException e){
			e.printStackTrace();
		}
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(fav);
		dialog.setTitle(fav.getResources().getString(R.string.dilog_item_download_fav));
		
		dialog.setMessage(
				Html.fromHtml(
						fav.getResources().getString(R.string.download_confirm_msg, time)));
		
		dialog.setPositiveButton(
				fav.getResources().getString(R.string.dilog_btn_confirm), 
				new RestoreConfirmListener(this, collection));  
		dialog.setNegativeButton(
				fav.getResources().getString(R.string.dilog_btn_cancel), 
				new RestoreCancelListener(this));
		
		dialog.show();
	}
	
	void applyRestore(JSONArray collection)
	{
		// Imports the whole array, then reloads the list and collects the names. The direct path
		// and the confirmed path both end here.
		fav.favDb.openDatabase();
		fav.favDb.importFromJson(collection);
		fav.favDb.closeDatabase();
		
		fav.reloadFavorites();
		fav.collectFavNames();
	}
}
