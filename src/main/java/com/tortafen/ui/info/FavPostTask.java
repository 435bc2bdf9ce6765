/*
 * Sends the list's items as a search request to fetch review summaries in the background. On
 * output code 1, the returned summaries become favNameMap and are combined with favItems into
 * favModels. The adapter is then given the new models and notified. Any other code leaves the list
 * unchanged.
 */
package com.tortafen.ui.info;

import android.os.AsyncTask;
import android.util.Log;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.ReviewSummaryResult;
import com.tortafen.model.request.PoiSearchRequest;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.FavoriteManager;

import java.util.ArrayList;

class FavPostTask extends AsyncTask<Object, Void, ReviewSummaryResult>
{
	final UIInfoFav fav;
	final ArrayList items;
	
	FavPostTask(UIInfoFav _fav, ArrayList _items)
	{
		fav = _fav;
		items = _items;
	}
	
	@Override
	protected ReviewSummaryResult doInBackground(Object... params) 
	{
		return fetchPostResult(params);	
	}
	
	@Override
	protected void onPostExecute(ReviewSummaryResult result) 
	{	
		showPostResult(result);
	}	
	
	protected ReviewSummaryResult fetchPostResult(Object... params)
	{
		Log.i("UIInfoFav", "DoInBackground...");
		
		// The items list passed at construction is sent as it is; the task does not read its
		// params.
		PoiSearchRequest searchData =
				new PoiSearchRequest("", items);
		
		ReviewSummaryResult result = 
				CouponContentApi.getReviewSummaries(fav, searchData);
		
		return result;
	}
	
	protected void showPostResult(ReviewSummaryResult result)
	{
		super.onPostExecute(result);
		
		if(DebugLog.isEnabled())
		{
			Log.i("UIInfoFav", 
					"GetPostResult:" + result.getOutputCode());
		}
		
		int outputCode = result.getOutputCode();
		
		switch(outputCode)
		{
			case 1:
				fav.favNameMap = result.getSummaries();		
				fav.favModels = FavoriteManager.buildFavItems(fav.favItems, fav.favNameMap);
				fav.favAdapter.setItems(fav.favModels);
									
				fav.favAdapter.notifyDataSetChanged();
				break;
			
			// Code -2 ends the same way as any other code except 1: nothing changes.
			case -2:
				
				break;
		}
	}
}
