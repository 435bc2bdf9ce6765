/*
 * Logs the user in on a background thread. On success it chains to the owning activity's download
 * task when mode is 1, or to the upload task for any other mode. The login uses the stored member
 * id and password when the id is a valid string, and otherwise uses the stored Facebook id. Result
 * code 1 saves the returned code as the password and records the update time; any other code shows
 * an account warning toast.
 */
package com.tortafen.ui.info;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.api.AccountManager;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.StatusResult;
import com.tortafen.model.UserAccount;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.UserInfoPrefs;

/**
 * Logs in before the favorites are downloaded (mode 1) or uploaded.
 */
class FavTransferTask extends AsyncTask<Void, Void, StatusResult>
{
	final UIInfoFav fav;
	final int mode;
	final Context context;
	
	ProgressDialog progressDialog = null;
	
	FavTransferTask(UIInfoFav _fav, int _mode, Context context)
	{
		fav = _fav;
		mode = _mode;
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() 
	{
		// The progress dialog title follows mode: 1 shows the download text, and any other value
		// shows the upload text.
		int textId = -1;
		
		if(mode == 1){
			textId = R.string.download_favorite;
		}
		else{
			textId = R.string.upload_favorite;
		}
		
		progressDialog = AppUtils.createProgressDialog(context, textId, -1, this);
		progressDialog.show();
	}

	@Override
	protected StatusResult doInBackground(Void... params)
	{
		return transferFavorites(params);
	}
	
	@Override
	protected void onPostExecute(StatusResult result) 
	{
		showTransferResult(result);
	}
	
	protected StatusResult transferFavorites(Void... params)
	{
		UserAccount user = UserInfoPrefs.getLocalkingMember(fav);
		FacebookData fbData = UserInfoPrefs.getFacebookData(fav);
		
		StatusResult result = null;
		
		if(AppUtils.isValidString(user.getUserId()))
		{
			result = AccountManager.login(
					context, user.getUserId(), user.getPassword());
		}
		else
		{
			result = AccountManager.loginWithFacebook(context, fbData.getId());
		}
		
		return result;
	}	
	
	protected void showTransferResult(StatusResult result)	
	{
		// A null result returns before the dismiss below, so the progress dialog stays up.
		if(result == null){
			return; 
		}
		
		int resultCode = result.getResultCode();	
	 	
	 	if(progressDialog.isShowing()){
	 		progressDialog.dismiss();
	 	}
	 	
	 	switch(resultCode)
	 	{
	 		case 1:
	 			
	 			UserInfoPrefs.setSavedPassword(fav, result.getCode());
	 			UserInfoPrefs.setUserInfoLastUpdated(fav, AppUtils.getCurrentTimeString());
	 				            
	 			if(mode == 1){
	 				fav.runDownloadTask(fav);
	 			}
	 			else{
	 				fav.runUploadTask(fav);
	 			}
	 						 			
	            break;
	            
	 		default:
	 			
	 			String msg = result.getMsg();	
	 			// The server message read on the line above is replaced by a fixed warning string,
	 			// so the toast text never depends on the server.
	 			msg = fav.getString(R.string.warning_account_not_match_pw);
	 			AppUtils.showToast(fav, msg);
	 			break;
	 	}
	}
}
